package com.renreria.ylg.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages of full-size pictures, one fragment each. The page titles are the picture numbers
 * ("1", "2", ...) for the tab strip above the pager.
 */
public class ShowOriginPictureAdapter extends FragmentStatePagerAdapter {

    private final List<? extends Fragment> fragments;

    public ShowOriginPictureAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return String.valueOf(position + 1);
    }
}
