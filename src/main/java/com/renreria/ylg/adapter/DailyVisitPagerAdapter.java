/*
 * Builds a fresh fragment for each pager position: 0 gives journeys, 1 gives logs and anything
 * else gives shares; numOfTabs is passed to TabPagerAdapter unchanged.
 */
package com.renreria.ylg.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.renreria.ylg.fragment.JourneyFragment;
import com.renreria.ylg.fragment.LogFragment;
import com.renreria.ylg.fragment.ShareFragment;

/**
 * The three tabs of DailyVisitActivity, in its tab order: journeys, logs, shares.
 */
public class DailyVisitPagerAdapter extends TabPagerAdapter {

    public DailyVisitPagerAdapter(FragmentManager fm, int numOfTabs) {
        super(fm, numOfTabs);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new JourneyFragment();
            case 1:
                return new LogFragment();
            // Position 2 and any higher position land here, so every page after the logs page is a
            // new ShareFragment.
            default:
                return new ShareFragment();
        }
    }
}
