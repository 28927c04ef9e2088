package com.renreria.ylg.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.renreria.ylg.fragment.LogWaitForCommentFragment;
import com.renreria.ylg.fragment.LogAlreadyCommentFragment;

/**
 * The two tabs of LogNotificationActivity: logs waiting for a comment, then commented ones.
 */
public class LogNotificationPagerAdapter extends FragmentPagerAdapter {

    private int mNumOfTabs;

    public LogNotificationPagerAdapter(FragmentManager fm, int numOfTabs) {
        super(fm);
        this.mNumOfTabs = numOfTabs;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new LogWaitForCommentFragment();
            default:
                return new LogAlreadyCommentFragment();
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
