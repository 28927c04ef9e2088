package com.renreria.ylg.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.renreria.ylg.fragment.InterestFragment;
import com.renreria.ylg.fragment.JoinFragment;
import com.renreria.ylg.fragment.MyEventFragment;

/**
 * The pages of my events, in tab order: all events, the ones I am interested in, the ones I
 * signed up for.
 */
public class MyEventPagerAdapter extends FragmentStatePagerAdapter {

    private final int numOfTabs;

    public MyEventPagerAdapter(FragmentManager fm, int numOfTabs) {
        super(fm);
        this.numOfTabs = numOfTabs;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 1:
                return new InterestFragment();
            case 2:
                return new JoinFragment();
            default:
                return new MyEventFragment();
        }
    }

    @Override
    public int getCount() {
        return numOfTabs;
    }
}
