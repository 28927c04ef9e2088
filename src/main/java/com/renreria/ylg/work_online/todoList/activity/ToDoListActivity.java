/*
 * Shows four to-do lists (initiated by me, pending, processed, received by me) as DealTodoFragment
 * pages in a ViewPager tied both ways to a CommonTabLayout. onCreate injects the views, reuses or
 * creates the four fragments, reads the pending count from the intent and builds the tabs, opening
 * on the pending tab. Other screens ask for an update by writing "refreshType" to shared
 * preferences; onResume reads it, refreshes or removes an item in the current page's fragment, and
 * resets it to "0". The four fragment fields, the fragments list and the title and icon arrays all
 * share the same index order.
 */
package com.renreria.ylg.work_online.todoList.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.renreria.ylg.R;
import com.renreria.ylg.util.DisplayUtils;
import com.renreria.ylg.util.LogUtils;
import com.renreria.ylg.util.SPUtil;
import com.renreria.ylg.util.StatusBarUtil;
import com.renreria.ylg.work_online.todoList.TabEntity;
import com.renreria.ylg.work_online.todoList.fragment.DealTodoFragment;

import java.util.ArrayList;

public class ToDoListActivity extends AppCompatActivity implements View.OnClickListener {
    @InjectView(R.id.iv_goback)
    ImageView ivGoback;
    @InjectView(R.id.tabLayout)
    CommonTabLayout tabLayout;
    @InjectView(R.id.vp_deal_list)
    ViewPager vpDealList;
    /**
     * Fields indexed 0 to 3 in the same order as mTitles and the pager pages; onResume dispatches
     * on this order.
     */
    private DealTodoFragment initiateTodoFragment;
    private DealTodoFragment waitTodoFragment;
    private DealTodoFragment dealTodoFragment;
    private DealTodoFragment meTodoFragment;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private final String[] mTitles = {
            "我发起的", "待处理", "已处理", "我收到的"
    };
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<CustomTabEntity>();
    TextView iv_tab_wait;
    private MyPagerAdapter pagerAdapter;
    private int[] mIconSelectIds = {
            R.mipmap.tab_home_select, R.mipmap.tab_speech_select,
            R.mipmap.tab_contact_select, R.mipmap.tab_more_select};
    private int[] mIconUnselectIds = {
            R.mipmap.tab_home_unselect, R.mipmap.tab_speech_unselect,
            R.mipmap.tab_contact_unselect, R.mipmap.tab_more_unselect};
    /**
     * Pending count from the "waitCount" extra, shown as the badge on the pending tab.
     */
    private int wai_count = 0;

    public com.renreria.ylg.work_online.todoList.activity.ToDoListActivity getToDoListActivity() {
        return toDoListActivity;
    }

    /**
     * Set to this in onCreate, so the getter returns the running activity.
     */
    public ToDoListActivity toDoListActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is styled before setContentView, so it is already set when the layout is
        // inflated.
        setStatusBar();
        toDoListActivity = this;
        setContentView(R.layout.activity_to_do_list);
        ButterKnife.inject(this);
        initiateTodoFragment = findOrCreateFragment(savedInstanceState, 0, "1");
        waitTodoFragment = findOrCreateFragment(savedInstanceState, 1, "2");
        dealTodoFragment = findOrCreateFragment(savedInstanceState, 2, "3");
        meTodoFragment = findOrCreateFragment(savedInstanceState, 3, "4");
        wai_count = getIntent().getIntExtra("waitCount", 0);
        initListener();
        initView();
    }

    /**
     * After a restore the FragmentManager already holds the pages under the tag
     * FragmentPagerAdapter builds from the pager id and position; reusing them keeps these fields
     * pointing at the fragments on screen, because the adapter skips getItem when that tag exists.
     * Otherwise a new fragment is made with the type string ("1" to "4").
     */
    private DealTodoFragment findOrCreateFragment(Bundle savedInstanceState, int position, String type) {
        if (savedInstanceState != null) {
            Fragment f = getSupportFragmentManager().findFragmentByTag(
                    "android:switcher:" + R.id.vp_deal_list + ":" + position);
            if (f instanceof DealTodoFragment) {
                return (DealTodoFragment) f;
            }
        }
        return DealTodoFragment.newInstance(type);
    }

    private void initListener() {
        ivGoback.setOnClickListener(this);
    }


    /**
     * Badge text: 0 hides it, 5 gives " 5 " padded to keep a single digit round, 42 gives "42",
     * and 150 gives "99+". iv_tab_wait is only set in initView, so this must be called after
     * onCreate.
     */
    public void SetCount(int wai_count) {
        if (wai_count != 0) {
            iv_tab_wait.setVisibility(View.VISIBLE);
            if (wai_count > 99) {
                //数字超过99
                iv_tab_wait.setText("99+");
            } else {
                //判断当前的数字位数
                if (wai_count < 10) {
                    //待处理数量一位数
                    iv_tab_wait.setText(" " + wai_count + " ");
                } else {
                    //待处理数量两位数
                    iv_tab_wait.setText("" + wai_count);
                }
            }

        } else {
            iv_tab_wait.setVisibility(View.GONE);
        }
    }


    private void initView() {
        fragments.add(initiateTodoFragment);
        fragments.add(waitTodoFragment);
        fragments.add(dealTodoFragment);
        fragments.add(meTodoFragment);

        iv_tab_wait =(TextView) findViewById(R.id.iv_tab_wait);
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        vpDealList.setAdapter(pagerAdapter);

        // The loop runs over mTitles.length, so both icon arrays need at least as many entries as
        // there are titles.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));

        }


        tabLayout.setTabData(mTabEntities);
        // A limit of 4 is more than the other three pages, so every fragment stays alive when
        // switching tabs.
        vpDealList.setOffscreenPageLimit(4);
        tabLayout.setUnderlineHeight(0);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vpDealList.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        vpDealList.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // Same formatting as SetCount, but a non-zero count leaves the badge's visibility as the
        // layout sets it.
        if (wai_count != 0) {
            if (wai_count > 99) {
                //数字超过99
                iv_tab_wait.setText("99+");
            } else {
                //判断当前的数字位数
                if (wai_count < 10) {
                    //待处理数量一位数
                    iv_tab_wait.setText(" " + wai_count + " ");
                } else {
                    //待处理数量两位数
                    iv_tab_wait.setText("" + wai_count);
                }
            }

        } else {
            iv_tab_wait.setVisibility(View.GONE);
        }

        // Tab 1's badge text is set to 10sp and tab 0's title to 16sp, matching what updateTabView
        // applies later.
        tabLayout.getMsgView(1).setTextSize(TypedValue.COMPLEX_UNIT_PX,DisplayUtils.sp2Px(ToDoListActivity.this, 10));
        tabLayout.getTitleView(0).setTextSize(TypedValue.COMPLEX_UNIT_PX,DisplayUtils.sp2Px(ToDoListActivity.this, 16));

        // A second page listener: the first keeps the tab indicator in sync, this one resizes the
        // titles so the selected tab is 16sp and the rest 14sp.
        vpDealList.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                updateTabView(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Opening on page 1 fires onPageSelected, so the pending tab is both selected and enlarged
        // from the start.
        vpDealList.setCurrentItem(1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_goback:
                finish();
                break;
        }

    }

    /**
     * Converts each size from sp to pixels and applies it with COMPLEX_UNIT_PX so the text scales
     * with screen density.
     */
    private void updateTabView(int position) {
        int tabCount = tabLayout.getTabCount();
        TextView tabTitle;
        for (int i = 0; i < tabCount; i++) {
            tabTitle = tabLayout.getTitleView(i);
            tabLayout.getMsgView(1).setTextSize(TypedValue.COMPLEX_UNIT_PX,DisplayUtils.sp2Px(ToDoListActivity.this, 10));
            if (i == position) {
                tabTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.sp2Px(ToDoListActivity.this, 16));
            } else {
                tabTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.sp2Px(ToDoListActivity.this, 14));
            }
        }
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The page count comes from the fragments list, which initView fills with four entries
            // before setting the adapter.
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {

            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // reset runs after super.onDestroy and nulls the injected views so they are not kept after
        // the activity ends.
        ButterKnife.reset(this);
    }

    private void setStatusBar() {
        // Below API 23 the status bar is left as the theme sets it; on 23 and above the protected
        // hooks below choose between a transparent and a coloured bar and dark status bar icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //设置状态栏全透明
            if (isUseFullScreenMode()) {
                StatusBarUtil.transparencyBar(this);
            } else {
                StatusBarUtil.setStatusBarColor(this, getStatusBarColor());
            }
            //当使用白色字体时false，使用黑色字体就为true
            if (isUseBlackFontWithStatusBar()) {
                StatusBarUtil.setLightStatusBar(this, true, isUseFullScreenMode());
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        LogUtils.e("resume");
        LogUtils.e(SPUtil.getString(ToDoListActivity.this, "refreshType"));
        // Flag written by other screens: "2" reloads the current page's list and "3" removes an
        // item from it; any other value does nothing. Both handled cases write "0" back, so each
        // request is applied on only one resume.
        switch (SPUtil.getString(ToDoListActivity.this, "refreshType")) {
            //刷新当前页列表
            case "2":
                // Pages 0 and 3 use refreshOne and pages 1 and 2 use refreshData, on the fragment
                // of the page currently shown.
                int refreshAllIndex = vpDealList.getCurrentItem();
                switch (refreshAllIndex) {
                    case 0:
                        initiateTodoFragment.refreshOne();
                        break;
                    case 1:
                        waitTodoFragment.refreshData();
                        break;
                    case 2:
                        dealTodoFragment.refreshData();
                        break;
                    case 3:
                        meTodoFragment.refreshOne();
                        break;
                    default:
                        break;
                }
                SPUtil.putString(ToDoListActivity.this, "refreshType", "0");
                break;
            //移除当前页的条目
            case "3":
                int removePosition = vpDealList.getCurrentItem();
                switch (removePosition) {
                    case 0:
                        initiateTodoFragment.removePosition();
                        break;
                    case 1:
                        waitTodoFragment.removePosition();
                        break;
                    case 2:
                        dealTodoFragment.removePosition();
                        break;
                    case 3:
                        meTodoFragment.removePosition();
                        break;

                    default:
                        break;
                }
                SPUtil.putString(ToDoListActivity.this, "refreshType", "0");
                break;
            default:
                break;

        }

    }

    /**
     * Protected hooks that subclasses can override; with these defaults setStatusBar picks the
     * transparent bar with dark icons, so the white colour is not applied.
     */
    protected int getStatusBarColor() {
        return R.color.white;
    }

    protected boolean isUseBlackFontWithStatusBar() {
        return true;
    }

    protected boolean isUseFullScreenMode() {
        return true;
    }
}
