/*
 * Hosts a daily-visit screen with three tabs (itinerary, log, share) over a ViewPager, plus an add
 * menu. onCreate inflates the layout and binds the views, then wires the clicks and the tabs, so
 * setListeners and initTabLayout rely on injection having already run. Tapping the add icon opens
 * a popup list whose three rows each start the matching add activity and dismiss the popup.
 */
package com.renreria.ylg.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.renreria.ylg.R;
import com.renreria.ylg.adapter.DailyVisitPagerAdapter;
import com.renreria.ylg.adapter.PopupWindowAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click listener for both header icons and dispatches on the view id in onClick.
 */
public class DailyVisitActivity extends FragmentActivity implements View.OnClickListener {


    @InjectView(R.id.iv_goback)
    ImageView ivGoback;
    @InjectView(R.id.tl_tab_layout)
    TabLayout tlTabLayout;
    @InjectView(R.id.vp_viewpager)
    ViewPager vpViewpager;
    @InjectView(R.id.iv_add)
    ImageView ivAdd;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_visit);
        ButterKnife.inject(this);
        mContext = this;
        setListeners();
        initTabLayout();
    }

    private void setListeners() {
        ivGoback.setOnClickListener(this);
        ivAdd.setOnClickListener(this);
    }

    private void initTabLayout() {
        tlTabLayout.addTab(tlTabLayout.newTab().setText("行程"));
        tlTabLayout.addTab(tlTabLayout.newTab().setText("日志"));
        tlTabLayout.addTab(tlTabLayout.newTab().setText("分享"));
        // The adapter is given the tab count, three here, so the pager has one page per tab.
        DailyVisitPagerAdapter dailyVisitPagerAdapter = new DailyVisitPagerAdapter(getSupportFragmentManager(), tlTabLayout.getTabCount());
        vpViewpager.setAdapter(dailyVisitPagerAdapter);
        // Together with the tab-selected listener below, this keeps tabs and pages in step both
        // ways: swiping updates the selected tab, and selecting a tab moves the pager to that
        // position.
        vpViewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tlTabLayout));
        tlTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                vpViewpager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_goback:
                finish();
                break;
            case R.id.iv_add:
                showPopupWindow(ivAdd);
                break;
        }
    }

    /**
     * A new popup is created on each showPopupWindow call; the item listener dismisses whichever
     * instance is current.
     */
    private PopupWindow popupWindow;
    private PopupWindowAdapter popAdapter;

    /**
     * 弹出添加菜单，点击项
     * 0：添加行程，1:添加日志，2:添加分享
     */

    private void showPopupWindow(View view) {
        // The menu view is inflated with no parent, so the popup's own width and height set its
        // size.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_daily_visit, null);
        ListView listview = (ListView) contentView.findViewById(R.id.lv_listview);
        List<String> list = new ArrayList<>();
        list.add("添加行程");
        list.add("添加日志");
        list.add("添加分享");
        popAdapter = new PopupWindowAdapter(list, mContext, true);
        listview.setAdapter(popAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.i("弹窗列表点击", "位置" + position);
                switch (position) {
                    case 0:
                        Intent intent = new Intent(mContext, AddJourneyActivity.class);
                        startActivity(intent);
                        popupWindow.dismiss();
                        break;
                    case 1:
                        Intent intent1 = new Intent(mContext, AddLogActivity.class);
                        startActivity(intent1);
                        popupWindow.dismiss();
                        break;
                    case 2:
                        Intent intent2 = new Intent(mContext, AddShareActivity.class);
                        startActivity(intent2);
                        popupWindow.dismiss();
                        break;
                }
            }
        });//设置ListView点击事件监听
        //创建PopupWindow，并指定它的宽和高
        popupWindow = new PopupWindow(contentView, 350, ViewGroup.LayoutParams.WRAP_CONTENT);
        //点击外部关闭。
        popupWindow.setOutsideTouchable(true);
        //设置一个透明的背景，不然无法实现点击弹框外，弹框消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //设置点击菜单以外其他地方以及返回键, PopupWindow消失。
        popupWindow.setFocusable(true);
        // 设置好三个属性之后就可以展示出来了
        int xoff = 0;
        // xoff is half the screen width minus half the popup's 350-pixel width; on a
        // 1080-pixel-wide display, xoff = 540 - 175 = 365.
        WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        xoff = manager.getDefaultDisplay().getWidth() / 2 - popupWindow.getWidth() / 2;
        // The offset is added to the anchor view's left edge, and the popup appears just below the
        // anchor.
        popupWindow.showAsDropDown(view, xoff, 0);
    }


}
