package com.renreria.ylg.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.renreria.ylg.fragment.StudyGardenFragment;

import java.util.List;

/**
 * One study garden page per category tab, each listing the category of the alias at its place.
 */
public class StudyGardenPagerAdapter extends FragmentStatePagerAdapter {

    private final int numOfTabs;
    private final List<String> tags;

    public StudyGardenPagerAdapter(FragmentManager fm, int numOfTabs, List<String> tags) {
        super(fm);
        this.numOfTabs = numOfTabs;
        this.tags = tags;
    }

    @Override
    public Fragment getItem(int position) {
        return new StudyGardenFragment(tags.get(position));
    }

    @Override
    public int getCount() {
        return numOfTabs;
    }
}
