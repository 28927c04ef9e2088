package com.renreria.ylg.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.renreria.ylg.fragment.ConversationFragment;
import com.renreria.ylg.fragment.DoctorInfoFragment;

/**
 * The pages of a doctor's detail: the doctor's information ("医生资料"), then the consultation
 * ("咨询服务"), one page per tab.
 */
public class DoctorDetailAdapter extends FragmentPagerAdapter {

    private final int tabCount;

    public DoctorDetailAdapter(FragmentManager fm, int tabCount) {
        super(fm);
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? new DoctorInfoFragment() : new ConversationFragment();
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
