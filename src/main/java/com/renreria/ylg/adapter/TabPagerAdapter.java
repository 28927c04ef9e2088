package com.renreria.ylg.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * The pages of a tab layout, as many as the caller's tab count; subclasses make the fragment of
 * each tab in getItem.
 */
public abstract class TabPagerAdapter extends FragmentPagerAdapter {

    private final int mNumOfTabs;

    public TabPagerAdapter(FragmentManager fm, int numOfTabs) {
        super(fm);
        this.mNumOfTabs = numOfTabs;
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
