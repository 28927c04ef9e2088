/*
 * Shows the phone book screen: a ViewPager of fragment pages under a TabLayout, plus entry points
 * that open CompanyStructureActivity and FindPhoneActivity. onCreate styles the status bar, sets
 * the layout, binds views, builds the fragment list and then the pager adapter, and routes the
 * clicks of five views to onClick. dispatchTouchEvent hides the soft keyboard when a press lands
 * outside the focused text field. The protected hooks at the end decide how the status bar looks,
 * and setSerchGone and setSerchVisi let other code hide or show the search icon.
 */
package com.renreria.ylg.phonebook;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.renreria.ylg.R;
import com.renreria.ylg.activity.CompanyStructureActivity;
import com.renreria.ylg.activity.FindPhoneActivity;
import com.renreria.ylg.util.NoDoubleClickUtils;
import com.renreria.ylg.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class PhoneBookActivity extends AppCompatActivity implements View.OnClickListener {
    @InjectView(R.id.ll_company_structure)
    LinearLayout llCompanyStructure;
    @InjectView(R.id.ll_phone_search)
    LinearLayout llPhoneSearch;
    @InjectView(R.id.iv_goback)
    ImageView goBack;
    @InjectView(R.id.tab_layout)
    TabLayout tabLayout;
    @InjectView(R.id.phone_viewpage)
    ViewPager viewPager;
    @InjectView(R.id.company_structure)
    View companyStructure;
    @InjectView(R.id.serch_phone)
    ImageView serchPhone;
    private List<Fragment> listFragment;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_phone_book);
        mContext = this;
        // Injection must follow setContentView. initFragment must run before initView because the
        // pager adapter is built from listFragment.
        ButterKnife.inject(this);
        initFragment();
        initView();
        goBack.setOnClickListener(this);
        llCompanyStructure.setOnClickListener(this);
        serchPhone.setOnClickListener(this);
        companyStructure.setOnClickListener(this);
        llPhoneSearch.setOnClickListener(this);
    }

    public void initFragment() {
        listFragment = new ArrayList<>();
        // Only one page is added, and the adapter's getCount follows this list, so the pager holds
        // a single page.
        listFragment.add(PhoneFragment.newInstance("1", "2"));
    }

    public void initView() {
        // setupWithViewPager builds the tabs from the adapter's page titles, so tab text comes
        // from myPhonePageAdapter's titles array.
        viewPager.setAdapter(new myPhonePageAdapter(getSupportFragmentManager(), listFragment));
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.commone_color));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_goback:
                finish();
                break;
            case R.id.company_structure:
            case R.id.ll_company_structure:
                // Each navigation branch proceeds only when NoDoubleClickUtils.isDoubleClick
                // returns true. Otherwise the click is ignored. The icon and its row share a
                // branch, so both open the same screen.
                if (!NoDoubleClickUtils.isDoubleClick()) return;
                Intent companyIntent = new Intent(mContext, CompanyStructureActivity.class);
                startActivity(companyIntent);
                break;
            case R.id.serch_phone:
            case R.id.ll_phone_search:
                if (!NoDoubleClickUtils.isDoubleClick()) return;
                startActivity(new Intent(mContext, FindPhoneActivity.class));
                break;
        }
    }

    public void setSerchGone() {
        serchPhone.setVisibility(View.GONE);
    }

    public void setSerchVisi() {
        serchPhone.setVisibility(View.VISIBLE);
    }


    private void setStatusBar() {
        // Below API 23 nothing is changed. With the hooks' current values (full screen and black
        // font), the bar is made transparent and switched to dark text. A subclass can override
        // isUseFullScreenMode to get the colored bar from getStatusBarColor instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isUseFullScreenMode()) {//需要设置为全屏模式，就设为透明状态栏
                StatusBarUtil.transparencyBar(this);
            } else {//否则就设置状态栏颜色
                StatusBarUtil.setStatusBarColor(this, getStatusBarColor());
            }

            //状态栏 字体的颜色
            boolean isUseBlackFontWithStatusBar = isUseBlackFontWithStatusBar();
            if(isUseBlackFontWithStatusBar) {
                StatusBarUtil.setLightStatusBar(this, true, isUseFullScreenMode());
            }
        }
    }

    //切换界面时 点击空白处 收起键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the initial press is examined. If the focused view is an EditText and the raw touch
        // point lies outside its on-screen rectangle, the field loses focus and the keyboard is
        // hidden. For example, with a field spanning y 200 to 300, a press at (100, 800) is
        // outside, so the keyboard hides. The event is always passed on to super, so normal touch
        // handling still runs.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                Rect leftTop = new Rect();
                v.getGlobalVisibleRect(leftTop);
                if (!leftTop.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    v.clearFocus();
                    InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    im.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    /**
     * Serves pages from the given fragment list with a fixed pair of titles. getPageTitle indexes
     * titles by position, so it only covers positions 0 and 1, which includes the single page
     * added here.
     */
    class myPhonePageAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> mFragments;
        private String[] titles;

        public myPhonePageAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            mFragments = fragments;
            titles = new String[]{"按人员", "按部门"};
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

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    }

    // 此处返回 true 则是使用全屏的模式，false 则是不使用全屏的模式
    protected boolean isUseFullScreenMode() {
        return true;
    }

    /**
     * Read only when isUseFullScreenMode returns false. It returns a color resource ID rather than
     * a color value.
     */
    protected int getStatusBarColor() {
        return R.color.white;
    }

    //子类返回 true 则是使用 黑色的字体颜色
    protected boolean isUseBlackFontWithStatusBar() {
        return true;
    }
}
