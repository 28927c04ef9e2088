/*
 * Shows the medicine order screen as five tabbed order lists over a ViewPager. onCreate fixes
 * portrait orientation, inflates the layout and injects views. It then reads the starting page
 * from the intent extra "medicine" and builds the tabs and pager in initTabLayout. Tabs and pager
 * are linked both ways, so swiping moves the tab indicator and tapping a tab moves the page, while
 * the back icon closes the activity.
 */
package com.renreria.ylg.medicine_order;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.renreria.ylg.R;
import com.renreria.ylg.base.BaseActivity;
import com.renreria.ylg.medicine_order.adapter.MedicineOrderPagerAdapter;

public class MedicineOrderActivity extends BaseActivity implements View.OnClickListener {

    private Context mContext;

    @InjectView(R.id.iv_goback)
    ImageView ivGoback;
    @InjectView(R.id.tl_tab_layout)
    TabLayout tlTabLayout;
    @InjectView(R.id.vp_viewpager)
    ViewPager vpViewpager;

    /**
     * Starting page index, read from the intent in onCreate; it is 0, the first tab, when the
     * extra is absent.
     */
    private int indext = 0;

    @InjectView(R.id.coin_list)
    ImageView coinList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_medicine_order);

        // Injection must come before setListeners and initTabLayout, which both use the injected
        // fields.
        ButterKnife.inject(this);

        mContext = this;
        indext = getIntent().getIntExtra("medicine",0);

        setListeners();
        initTabLayout();

    }

    private void setListeners() {
        ivGoback.setOnClickListener(this);
    }


    private void initTabLayout() {
        tlTabLayout.addTab(tlTabLayout.newTab().setText("全部"));
        tlTabLayout.addTab(tlTabLayout.newTab().setText("待付款"));
        tlTabLayout.addTab(tlTabLayout.newTab().setText("未发货"));
        tlTabLayout.addTab(tlTabLayout.newTab().setText("待收货"));
        tlTabLayout.addTab(tlTabLayout.newTab().setText("已完成"));

        // The page count comes from the tabs just added, so the pager has five pages matching the
        // five labels.
        MedicineOrderPagerAdapter adapter = new MedicineOrderPagerAdapter(getSupportFragmentManager(), tlTabLayout.getTabCount());
        vpViewpager.setAdapter(adapter);
        vpViewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tlTabLayout));
        // Jumps straight to the requested page without animation, after the page-change listener
        // is in place so it can move the tab indicator to match.
        vpViewpager.setCurrentItem(indext,false);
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
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        setIntent(intent);// 记得要重新 setIntent 一下把新的 Intent 给缓存起来
    }
}
