/*
 * Shows a picker for colleagues and departments and returns the choice to the caller as JSON.
 * onCreate reads the type, data and title extras from the Intent. It builds either one page (types
 * 1, 3 and 4) or three pages (type 2) in a ViewPager and fills the selection lists from the data
 * JSON. After the public selection lists change, refreshData rewrites the summary line and
 * notifyDataSetChanged refreshes the visible page. Tapping the summary opens a bottom popup
 * listing the picks. Confirming, or a first pick in type 4, serializes the selection into the
 * extra "jsjsonString", sets result code 1000 and finishes.
 */
package com.renreria.ylg.choose_person.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.renreria.ylg.R;
import com.renreria.ylg.base.BaseActivity;
import com.renreria.ylg.bean.ChooseBean;
import com.renreria.ylg.choose_person.adapter.PopColleagueAdapeter;
import com.renreria.ylg.choose_person.adapter.PopDepartAdapter;
import com.renreria.ylg.choose_person.adapter.PopPersonalAdapter;
import com.renreria.ylg.choose_person.bean.ChooseDataBean;
import com.renreria.ylg.choose_person.bean.ChooseSelectBean;
import com.renreria.ylg.choose_person.fragment.DepartFragment;
import com.renreria.ylg.choose_person.fragment.PersonFragment;
import com.renreria.ylg.choose_person.fragment.RecentFragment;
import com.renreria.ylg.choose_range.ScreenUtil;
import com.renreria.ylg.util.DisplayUtils;
import com.renreria.ylg.util.LogUtils;
import com.renreria.ylg.view.AutoHeightListView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 选人主页面
 * 人员选择可根据选择人员类型和tab标签有限展示，具体见代码
 */
public class ChoosePersonActivity extends BaseActivity implements View.OnClickListener {


    @InjectView(R.id.iv_goback)
    ImageView ivGoback;
    @InjectView(R.id.tabLayout)
    TabLayout tabLayout;
    @InjectView(R.id.viewPager)
    ViewPager viewPager;
    @InjectView(R.id.tv_choose_message)
    TextView tvChooseMessage;
    @InjectView(R.id.ll_choose_message)
    LinearLayout ll_choose_message;
    @InjectView(R.id.btn_confirm)
    Button btnConfirm;
    @InjectView(R.id.iv_arrow)
    ImageView iv_arrow;

    @InjectView(R.id.tv_title)
    TextView tvTitle;

    /**
     * All three are created once in onCreate. Type 2 shows all three, and every other type shows
     * only personFragment.
     */
    private RecentFragment recentFragment;
    private PersonFragment personFragment;
    private DepartFragment departFragment;
    private List<Fragment> fragments;
    public ChooseDataBean dataBean;
    /**
     * Selection list for types 1, 3 and 4. In type 2 it stays null, and colleagueIdItemsBeans and
     * departmentIdItemsBeans hold the selection instead.
     */
    public List<ChooseDataBean.DataBean> dataBeans;
    public JSONArray jsonArray;

    /**
     * onCreate overwrites this with the type extra. getStringExtra returns null when the extra is
     * absent, and switching on a null String in initFragment throws NullPointerException, so
     * callers must pass one of "1" to "4".
     */
    public String type = "1";    //type = 1   选择同事    type = 2   选择范围     type = 3  抄送范围  type = 4  自选审批人
    private String data;
    private String jsJsonString;
    public PopPersonalAdapter popPersonalAdapter;
    public PopDepartAdapter popDepartAdapter;
    private String title;

    private String chooseCount;
    /**
     * Chosen per type in initFragment and handed only to ChooseCCRangeAdapter. The visible tab
     * labels come from mTitles.
     */
    private String[] titles;
    @InjectView(R.id.rl_progress)
    RelativeLayout rl_progress;
    /**
     * Tab labels for MyPagerAdapter, indexed by page position. Three entries cover the largest
     * page set, which is type 2's three fragments.
     */
    private final String[] mTitles = {"最近", "选同事", "选部门"};
    /**
     * 已选同事
     */
    public List<ChooseSelectBean.DataBean.ColleagueIdItemsBean> colleagueIdItemsBeans;
    /**
     * 部门选择
     */
    public List<ChooseSelectBean.DataBean.DepartmentIdItemsBean> departmentIdItemsBeans;
    /**
     * Parsed from data only in type 2. On confirm, its two lists are replaced by the current ones
     * before it is serialized.
     */
    public ChooseSelectBean selectBean;
    PopupWindow popupWindow;
    /**
     * Sections of the popup, looked up only in type 2 when showPopWindow runs. They are null until
     * then, which is why refreshData checks them before hiding them.
     */
    LinearLayout recently_colleague_layout, recently_department_layout;
    private SlidingTabLayout tl_3;
    @InjectView(R.id.change_approve)
    View changeApprove;
    @InjectView(R.id.ll_hide)
    LinearLayout ll_hide;
    /**
     * Stays false during the first refreshData call in onCreate, so type 4 does not return a
     * result before the user has picked anyone.
     */
    private boolean initialized;





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_person);
        ButterKnife.inject(this);
        choosePersonActivity = this;
        recentFragment = RecentFragment.newInstance();
        personFragment = PersonFragment.newInstance();
        departFragment = DepartFragment.newInstance();
        type = getIntent().getStringExtra("type");
        data = getIntent().getStringExtra("data");
        title = getIntent().getStringExtra("title");
        if (title != null) {
            tvTitle.setText(title);
        }
        new ChooseBean();
        initView();
        initFragment();
        // Must follow initFragment, because refreshData reads dataBeans or the two type 2 lists
        // that initFragment fills.
        refreshData();
        initialized = true;
    }

    /**
     * 检查是否存在虚拟按键栏
     *
     * @param context
     * @return
     */
    public boolean checkDeviceHasNavigationBar(Context context) {
        boolean hasNavigationBar = false;
        Resources rs = context.getResources();
        // Starts from the framework boolean resource config_showNavigationBar. An id of 0 means
        // that resource does not exist, and the default false is kept.
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id != 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            // SystemProperties is reached by reflection. A qemu.hw.mainkeys value of "1" forces
            // false, "0" forces true, and any other value keeps the resource result. Any
            // reflection failure is swallowed, so the resource result stands.
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {

        }
        return hasNavigationBar;
    }

    private void initView() {
        btnConfirm.setOnClickListener(this);
        ll_choose_message.setOnClickListener(this);
        ivGoback.setOnClickListener(this);
        // tl_3 is not injected and is looked up here. initFragment uses it, so initView must run
        // first.
        tl_3 = ((SlidingTabLayout)findViewById(R.id.tl_3));
    }

    private void initFragment() {
        Gson gson = new Gson();
        fragments = new ArrayList<>();
        // Maps type to a page layout: "2" gives 0, "1" gives 1, "4" gives 2 and "3" gives 3. Any
        // other string leaves -1, which matches no case and leaves fragments empty.
        int i = -1;
        switch (type) {
            case "1":
                i = 1;
                break;
            case "2":
                i = 0;
                break;
            case "3":
                i = 3;
                break;
            case "4":
                i = 2;
                break;

        }
        switch (i) {
            // Three-tab range picker. The two lists taken from selectBean are null when the JSON
            // lacks them; refreshData replaces null with empty lists before using them.
            case 0:
                fragments.add(recentFragment);
                fragments.add(personFragment);
                fragments.add(departFragment);
                personFragment.setChoose_count("0");
                titles = getResources().getStringArray(R.array.choose_cc_range);
                selectBean = gson.fromJson(data, ChooseSelectBean.class);
                colleagueIdItemsBeans = selectBean.getData().getColleague_id_items();
                departmentIdItemsBeans = selectBean.getData().getDepartment_id_items();
                break;

            // Single person page parsed from data. Both tab strips are hidden because there is
            // only one page.
            case 1:
                fragments.add(personFragment);
                personFragment.setChoose_count("0");
                titles = getResources().getStringArray(R.array.choose_cc_colleague);
                ChooseDataBean chooseDataBean = gson.fromJson(data, ChooseDataBean.class);
                dataBeans = chooseDataBean.getData();
                tabLayout.setVisibility(View.GONE);
                tl_3.setVisibility(View.GONE);
                break;
            // Same as case 1 except for the value passed to setChoose_count.
            case 2:
                fragments.add(personFragment);
                personFragment.setChoose_count("1");
                titles = getResources().getStringArray(R.array.choose_cc_colleague);
                ChooseDataBean chooseDataBean1 = gson.fromJson(data, ChooseDataBean.class);
                dataBeans = chooseDataBean1.getData();
                tabLayout.setVisibility(View.GONE);
                tl_3.setVisibility(View.GONE);
                break;
            // The data extra is not parsed here; the selection starts as a new empty list.
            case 3:
                fragments.add(personFragment);
                personFragment.setChoose_count("0");
                titles = getResources().getStringArray(R.array.choose_cc_range);
                ChooseDataBean chooseDataBean2 = new ChooseDataBean();
                chooseDataBean2.setData(new ArrayList<ChooseDataBean.DataBean>());
                dataBeans = chooseDataBean2.getData();
                tl_3.setVisibility(View.GONE);
                tabLayout.setVisibility(View.GONE);

        }


        ChooseCCRangeAdapter rangeAdapter = new ChooseCCRangeAdapter(getSupportFragmentManager(), fragments, titles);
        MyPagerAdapter pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        // The pager shows MyPagerAdapter, whose titles come from mTitles.
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#22CFD1"));
        // With at most three pages, a limit of 2 keeps every page attached whichever page is
        // current.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
        // tl_3 is bound to the same pager as tabLayout, so both have one tab per fragment.
        // updateTabView relies on this when it indexes tl_3 by tabLayout's tab count.
        tl_3.setViewPager(viewPager);
        // The page listener fires only on later changes, so the first tab is selected and sized by
        // hand here.
        tl_3.onPageSelected(0);
        updateTabView(0);
        viewPager.setCurrentItem(0);

    }

    private class MyPagerAdapter extends FragmentPagerAdapter {


        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Reads the same fragments list that initFragment filled, so the page count follows
            // the type.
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

    /**
     * 根据选中位置调整各tab标题字号
     *
     * @param position
     */
    private void updateTabView(int position) {
        // The tab at position gets 16sp and every other tab gets 14sp, each converted to pixels.
        // For example, position 1 of three tabs gives sizes 14, 16, 14.
        int tabCount = tabLayout.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            TextView titleView = tl_3.getTitleView(i);
            if (i == position) {
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.sp2Px(this, 16));

            } else {
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.sp2Px(this, 14));
            }
        }
    }

    public void refreshData() {
        // Type 1 summary. One pick shows "已选择：" plus the user name, three picks show "已选择：3位同事",
        // and an empty list hides the arrow and closes any open popup.
        if (type.equals("1")) {
            if (dataBeans.size() == 1) {
                tvChooseMessage.setText("已选择：" + dataBeans.get(0).getUser_name());
                iv_arrow.setVisibility(View.VISIBLE);
            } else if (dataBeans.size() == 0) {
                tvChooseMessage.setText("已选择：");
                iv_arrow.setVisibility(View.GONE);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            } else {
                tvChooseMessage.setText("已选择：" + dataBeans.size() + "位同事");
                iv_arrow.setVisibility(View.VISIBLE);
            }

        } else if (type.equals("2")) {
            // A missing selection list is replaced with an empty list, and the other list is kept.
            if (colleagueIdItemsBeans == null) {
                colleagueIdItemsBeans = new ArrayList<>();
            }
            if (departmentIdItemsBeans == null) {
                departmentIdItemsBeans = new ArrayList<>();
            }

            // The branches run in order: both lists empty, colleagues only, departments only, then
            // the mixed counts. For example, 2 colleagues and 3 departments fall through to the
            // last else and show "已选择：3个部门,2位同事".
            if (colleagueIdItemsBeans.size() == 0 && departmentIdItemsBeans.size() == 0) {
                tvChooseMessage.setText("已选择：");
                iv_arrow.setVisibility(View.GONE);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }

            } else if (colleagueIdItemsBeans.size() != 0 && departmentIdItemsBeans.size() == 0) {
                // With no departments left, the department section of an already open popup is
                // hidden.
                if (recently_department_layout != null) {
                    recently_department_layout.setVisibility(View.GONE);
                }
                if (colleagueIdItemsBeans.size() == 1) {
                    tvChooseMessage.setText("已选择：" + colleagueIdItemsBeans.get(0).getUser_name());
                    iv_arrow.setVisibility(View.VISIBLE);
                } else {
                    iv_arrow.setVisibility(View.VISIBLE);
                    tvChooseMessage.setText("已选择：" + colleagueIdItemsBeans.size() + "位同事");
                }
            } else if (colleagueIdItemsBeans.size() == 0) {
                if (recently_colleague_layout != null) {
                    recently_colleague_layout.setVisibility(View.GONE);
                }
                if (departmentIdItemsBeans.size() == 1) {
                    tvChooseMessage.setText("已选择：" + departmentIdItemsBeans.get(0).getDepartment_name());
                    iv_arrow.setVisibility(View.VISIBLE);
                } else {
                    tvChooseMessage.setText("已选择：" + departmentIdItemsBeans.size() + "个部门");
                    iv_arrow.setVisibility(View.VISIBLE);
                }
            } else if (colleagueIdItemsBeans.size() == 1 && departmentIdItemsBeans.size() == 1) {
                iv_arrow.setVisibility(View.VISIBLE);
                tvChooseMessage.setText("已选择：" + departmentIdItemsBeans.get(0).getDepartment_name() + "," + colleagueIdItemsBeans.get(0).getUser_name());
            } else if (colleagueIdItemsBeans.size() == 1 && departmentIdItemsBeans.size() > 1) {
                iv_arrow.setVisibility(View.VISIBLE);
                tvChooseMessage.setText("已选择：" + departmentIdItemsBeans.size() + "个部门" + "," + colleagueIdItemsBeans.get(0).getUser_name());
            } else if (departmentIdItemsBeans.size() == 1 && colleagueIdItemsBeans.size() > 1) {
                iv_arrow.setVisibility(View.VISIBLE);
                tvChooseMessage.setText("已选择：" + departmentIdItemsBeans.get(0).getDepartment_name() + "," + colleagueIdItemsBeans.size() + "位同事");
            } else {
                iv_arrow.setVisibility(View.VISIBLE);
                tvChooseMessage.setText("已选择：" + departmentIdItemsBeans.size() + "个部门" + "," + colleagueIdItemsBeans.size() + "位同事");
            }
        } else if (type.equals("4")) {
            // Type 4 has no summary line. An empty list hides changeApprove. Once initialized is
            // set, any non-empty selection returns the result and finishes at once.
            ChooseDataBean chooseDataBean = new ChooseDataBean();
            chooseDataBean.setData(dataBeans);
            if (dataBeans.size() == 0) {
                changeApprove.setVisibility(View.GONE);
                return;
            }
            if (!initialized) {
                return;
            }
            chooseDataBean.setType(type);
            Intent intent = getIntent();
            Gson gson = new Gson();
            jsJsonString = gson.toJson(chooseDataBean);
            intent.putExtra("jsjsonString", jsJsonString);
            setResult(1000, intent);
            finish();

        } else if (type.equals("3")) {
            // Same as type 1, except the multi-pick text uses "个同事".
            if (dataBeans.size() == 1) {
                tvChooseMessage.setText("已选择：" + dataBeans.get(0).getUser_name());
                iv_arrow.setVisibility(View.VISIBLE);
            } else if (dataBeans.size() == 0) {
                tvChooseMessage.setText("已选择：");
                iv_arrow.setVisibility(View.GONE);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            } else {
                tvChooseMessage.setText("已选择：" + dataBeans.size() + "个同事");
                iv_arrow.setVisibility(View.VISIBLE);
            }
        }
    }

    public void notifyDataSetChanged() {
        if (type.equals("2")) {

            // Only the fragment on the current page is refreshed; the other pages are not touched
            // here.
            switch (viewPager.getCurrentItem()) {
                case 0:
                    recentFragment.refresh();
                    break;
                case 1:
                    personFragment.refresh();
                    break;
                case 2:
                    departFragment.refresh();
                    break;
            }
        } else {
            personFragment.refresh();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_goback:
                finish();
                break;
            case R.id.ll_choose_message:
                if (type.equals("2")) {
                    // The popup opens only when something is selected.
                    if (colleagueIdItemsBeans.size() != 0 || departmentIdItemsBeans.size() != 0) {
                        showPopWindow();
                    }
                } else {
                    if (dataBeans.size() != 0) {
                        showPopWindow();
                    }
                }
                break;

            case R.id.btn_confirm:
                if (type.equals("2")) {
                    // Writes the current lists back into selectBean, so the returned JSON reflects
                    // removals made after parsing.
                    selectBean.getData().setColleague_id_items(colleagueIdItemsBeans);
                    selectBean.getData().setDepartment_id_items(departmentIdItemsBeans);
                    selectBean.setType("2");
                    Gson gson = new Gson();
                    jsJsonString = gson.toJson(selectBean);
                    LogUtils.loge("jsJsonString", jsJsonString);
                    Intent intent = getIntent();
                    intent.putExtra("jsjsonString", jsJsonString);
                    setResult(1000, intent);
                    finish();
                } else {
                    // Types other than 2 return dataBeans wrapped with the type string.
                    ChooseDataBean chooseDataBean = new ChooseDataBean();
                    chooseDataBean.setData(dataBeans);
                    chooseDataBean.setType(type);
                    Intent intent1 = getIntent();
                    Gson gson1 = new Gson();
                    jsJsonString = gson1.toJson(chooseDataBean);
                    intent1.putExtra("jsjsonString", jsJsonString);
                    setResult(1000, intent1);
                    finish();
                }
                break;
        }


    }


    private void showPopWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_choose, null);
        // The height uses integer division before multiplying. For example, a screen height of
        // 1921 gives 1921/4 = 480, then 480*3 = 1440.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getInstance(this).getScreenHeight() / 4 * 3, true);
        AutoHeightListView lv_colleague = (AutoHeightListView) contentView.findViewById(R.id.lv_recently_colleague);
        AutoHeightListView lv_department = (AutoHeightListView) contentView.findViewById(R.id.lv_recently_department);
        contentView.findViewById(R.id.view_hide).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Type 2 fills both the colleague and department lists, showing each section only when its
        // list is non-empty. Other types fill only the colleague list, from dataBeans.
        if (type.equals("2")) {
            popPersonalAdapter = new PopPersonalAdapter(colleagueIdItemsBeans, this);
            popDepartAdapter = new PopDepartAdapter(departmentIdItemsBeans, this);
            recently_colleague_layout = (LinearLayout) contentView.findViewById(R.id.recently_colleague_layout);
            recently_department_layout = (LinearLayout) contentView.findViewById(R.id.recently_department_layout);
            if (colleagueIdItemsBeans.size() != 0) {
                recently_colleague_layout.setVisibility(View.VISIBLE);
            }
            if (departmentIdItemsBeans.size() != 0) {
                recently_department_layout.setVisibility(View.VISIBLE);
            }
            lv_colleague.setAdapter(popPersonalAdapter);
            lv_department.setAdapter(popDepartAdapter);
        } else {
            PopColleagueAdapeter popColleagueAdapeter = new PopColleagueAdapeter(dataBeans, this);
            lv_colleague.setAdapter(popColleagueAdapeter);
        }
        popupWindow.setClippingEnabled(false);
        popupWindow.setAnimationStyle(R.style.popupwindow_anim_style);
        // Undoes what showing did: it hides ll_hide, rotates the arrow back from 180 to 0 degrees
        // and restores the window alpha to 1.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ll_hide.setVisibility(View.GONE);
                RotateAnimation animation = new RotateAnimation(180f, 0f,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                animation.setDuration(500);
                animation.setFillAfter(true);
                iv_arrow.startAnimation(animation);
                final WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1.0f;
                getWindow().setAttributes(params);
                AnimationUtils.loadAnimation(ChoosePersonActivity.this, R.anim.rotate);
            }
        });
        // fillAfter keeps the arrow flipped at 180 degrees until the dismiss listener rotates it
        // back.
        RotateAnimation animation = new RotateAnimation(0f, 180f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(500);
        animation.setFillAfter(true);
        iv_arrow.startAnimation(animation);
        // Anchored to the bottom of the window and raised by 48dp.
        popupWindow.showAtLocation(changeApprove, Gravity.BOTTOM, 0, dp2Px(this, 48));
        ll_hide.setVisibility(View.VISIBLE);


    }

    /**
     * For example, 48dp at density 2.0 gives 96 px. The cast truncates any fraction.
     */
    public static int dp2Px(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls every injected view field through the injector's reset.
        ButterKnife.reset(this);
    }

    /**
     * Pager adapter over a supplied fragment list and title array. Its empty destroyItem leaves
     * pages in place instead of removing them.
     */
    class ChooseCCRangeAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> mFragments;
        private String[] titles;
        private FragmentManager manager;

        public ChooseCCRangeAdapter(FragmentManager fm, List<Fragment> fragmentList, String[] titles) {
            super(fm);
            this.titles = titles;
            this.mFragments = fragmentList;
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

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }

    /**
     * Set to this activity in onCreate, and null before that.
     */
    public ChoosePersonActivity choosePersonActivity;
}
