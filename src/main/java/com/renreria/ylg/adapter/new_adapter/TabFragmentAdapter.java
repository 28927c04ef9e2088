/*
 * Feeds a pager from a fixed list of fragments: page n shows fragments.get(n), and the page count
 * is the size of the list.
 */
package com.renreria.ylg.adapter.new_adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * The pages of a tab bar, one fragment per tab.
 */
public class TabFragmentAdapter extends FragmentStatePagerAdapter {
    /**
     * The caller's list is kept as given, not copied. After changing it, call notifyDataSetChanged
     * so the pager sees the change.
     */
    private final List<Fragment> fragments;

    public TabFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside 0..size-1 throws IndexOutOfBoundsException.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
