package com.renreria.ylg.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.renreria.ylg.fragment.ApproveWaitForReplyFragment;
import com.renreria.ylg.fragment.ApproveAlreadyReplyFragment;

/**
 * The two tabs of ApproveNotificationActivity: approvals waiting for a reply, then answered ones.
 */
public class ApproveNotificationPagerAdapter extends FragmentPagerAdapter {

    private int mNumOfTabs;

    public ApproveNotificationPagerAdapter(FragmentManager fm, int numOfTabs) {
        super(fm);
        this.mNumOfTabs = numOfTabs;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new ApproveWaitForReplyFragment();
            default:
                return new ApproveAlreadyReplyFragment();
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
