/*
 * Supplies the fragment for each page of a two-tab pager. Position 0 gets a new wait-for-reply
 * fragment, and every other position gets a new already-replied fragment; numOfTabs is handed to
 * TabPagerAdapter unchanged.
 */
package com.renreria.ylg.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.renreria.ylg.fragment.ApproveWaitForReplyFragment;
import com.renreria.ylg.fragment.ApproveAlreadyReplyFragment;

/**
 * The two tabs of ApproveNotificationActivity: approvals waiting for a reply, then answered ones.
 */
public class ApproveNotificationPagerAdapter extends TabPagerAdapter {

    public ApproveNotificationPagerAdapter(FragmentManager fm, int numOfTabs) {
        super(fm, numOfTabs);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new ApproveWaitForReplyFragment();
            // Every position except 0 falls here, so a tab count above two would repeat the
            // already-replied page.
            default:
                return new ApproveAlreadyReplyFragment();
        }
    }
}
