/*
 * Hosts a TabLayout over a ViewPager whose three pages are ChooseCCRecentlyFragment,
 * ChooseColleagueFragment and ChooseDepartmentFragment. onCreate must call setTitlte first, which
 * picks the title array from type (1000 here, so R.array.choose_cc_range) and fills the fragment
 * list; initEvent then builds the adapter and custom tab views from both, and initClick finally
 * installs the listener that restyles tabs. A selected tab shows its text at size 17 in
 * colorAccent, an unselected one at 13 in text333.
 */
package com.renreria.ylg.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renreria.ylg.R;
import com.renreria.ylg.adapter.new_adapter.DataBean;
import com.renreria.ylg.adapter.new_adapter.TabFragmentAdapter;
import com.renreria.ylg.choose_range.fragment.ChooseCCRecentlyFragment;
import com.renreria.ylg.choose_range.fragment.ChooseDepartmentFragment;
import com.renreria.ylg.fragment.ChooseColleagueFragment;

import java.util.ArrayList;
import java.util.List;

public class CeshiActivity extends AppCompatActivity implements View.OnClickListener, ChooseCCRecentlyFragment.ChooseCCRecentlyCallBack, ChooseColleagueFragment.ChooseColleagueCallBack, ChooseDepartmentFragment.ChooseDepartmentCallBack {
    TabLayout tabId;
    ViewPager noScroll;

    private List<DataBean> mStrings;
    private TabFragmentAdapter mTabFragmentAdapter;
    private List<Fragment> fragments;
    private TextView tv_tab;
    private String[] titles;
    /**
     * Selects which title array setTitlte loads; cases 1002, 1005 and 1007 share the colleague
     * array, 1006 uses one inline title, and any other value leaves titles unchanged.
     */
    int type = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ceshi);


        tabId = (TabLayout) findViewById(R.id.tab_id);
        noScroll = (ViewPager) findViewById(R.id.No_scroll);

        mStrings = new ArrayList<>();
        fragments = new ArrayList<>();
        setTitlte(mStrings);
        initEvent();

        initClick();

    }

    private void initClick() {

        tabId.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabView(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabView(tab, false);

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Relies on every tab carrying the tablayout_item custom view set in initEvent, since the text
     * view is looked up inside it.
     */
    private void updateTabView(TabLayout.Tab tab, boolean isSelected) {
        tv_tab = (TextView) tab.getCustomView().findViewById(R.id.tv_tab);
        if (isSelected) {
            tv_tab.setSelected(true);
            tv_tab.setTextSize(17);
            tv_tab.setTextColor(getResources().getColor(R.color.colorAccent));
        } else {
            tv_tab.setSelected(false);
            tv_tab.setTextSize(13);
            tv_tab.setTextColor(getResources().getColor(R.color.text333));
        }
    }

    @Override
    public void onClick(View v) {

    }

    private void initSet() {
        mStrings.add(new DataBean("推荐", "1231", "1"));
        mStrings.add(new DataBean("国际", "1231", "2"));
        mStrings.add(new DataBean("国内", "1231", "1"));
        setTitlte(mStrings);
    }

    /**
     * Whatever type is, each call appends three more fragments to the shared list that the pager
     * adapter reads.
     */
    private void setTitlte(List<DataBean> list) {
        switch (type) {
            case 1000:
                titles = getResources().getStringArray(R.array.choose_cc_range);
                break;
            case 1002:
                titles = getResources().getStringArray(R.array.choose_cc_colleague);
                break;
            case 1003:
                titles = getResources().getStringArray(R.array.choose_cc_department);
                break;
            case 1005:
                titles = getResources().getStringArray(R.array.choose_cc_colleague);
                break;
            case 1006:
                titles = new String[]{"选择人员"};
                break;
            case 1007:
                titles = getResources().getStringArray(R.array.choose_cc_colleague);
                break;
            default:
                break;
        }


        ChooseCCRecentlyFragment f = ChooseCCRecentlyFragment.newInstance("1", "");
        fragments.add(f);
        ChooseColleagueFragment f2 = ChooseColleagueFragment.newInstance("2", "hidden", "");
        fragments.add(f2);

        ChooseDepartmentFragment f3 = ChooseDepartmentFragment.newInstance("3", "");
        fragments.add(f3);
    }

    private void initEvent() {
        // The adapter keeps the fragment list and titles array it is given, so setTitlte must have
        // filled both before this point.
        ChooseCCRangeAdapter fragmentAdapter = new ChooseCCRangeAdapter(getSupportFragmentManager(), fragments, titles);
        noScroll.setAdapter(fragmentAdapter);
        tabId.setupWithViewPager(noScroll);
        tabId.setTabsFromPagerAdapter(fragmentAdapter);

        // Tab 0 is styled as selected by hand because initClick adds the selection listener only
        // afterwards, so it never sees the initial selection; titles needs at least getCount()
        // entries, or titles[i] throws.
        for (int i = 0; i < fragmentAdapter.getCount(); i++) {
            TabLayout.Tab tabAt = tabId.getTabAt(i);
            tabAt.setCustomView(R.layout.tablayout_item);
            if (i == 0) {
                tabAt.getCustomView().findViewById(R.id.tv_tab).setSelected(true);
                ((TextView) tabAt.getCustomView().findViewById(R.id.tv_tab)).setTextSize(17);
                ((TextView) tabAt.getCustomView().findViewById(R.id.tv_tab)).setTextColor(getResources().getColor(R.color.colorAccent));
            }

            ((TextView) tabAt.getCustomView().findViewById(R.id.tv_tab)).setText(titles[i]);
        }
    }

    /**
     * Serves pages straight from the shared fragment list and page titles from the array given at
     * construction, indexed by the same position.
     */
    class ChooseCCRangeAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> mFragments;
        private String[] titles;
        private FragmentManager manager;

        public ChooseCCRangeAdapter(FragmentManager fm, List<Fragment> data, String[] titles) {
            super(fm);
            mFragments = data;
            this.titles = titles;
            this.manager = fm;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        /**
         * Skipping super keeps FragmentStatePagerAdapter from removing off-screen fragments and
         * saving their state, so each page's fragment stays attached once created.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            //屏蔽，不调用super
        }
    }

    @Override
    public void onData() {

    }
}
