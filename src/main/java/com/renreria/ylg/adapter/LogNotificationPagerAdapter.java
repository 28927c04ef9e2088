/*
 * Creates a new fragment per page: position 0 shows logs awaiting a comment, and every other
 * position shows the commented logs. numOfTabs is handed to TabPagerAdapter unchanged.
 */
package com.renreria.ylg.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.renreria.ylg.fragment.LogWaitForCommentFragment;
import com.renreria.ylg.fragment.LogAlreadyCommentFragment;

/**
 * The two tabs of LogNotificationActivity: logs waiting for a comment, then commented ones.
 */
public class LogNotificationPagerAdapter extends TabPagerAdapter {

    public LogNotificationPagerAdapter(FragmentManager fm, int numOfTabs) {
        super(fm, numOfTabs);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new LogWaitForCommentFragment();
            // Every position from 1 up lands here.
            default:
                return new LogAlreadyCommentFragment();
        }
    }
}
