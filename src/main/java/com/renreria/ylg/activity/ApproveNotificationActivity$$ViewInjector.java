package com.renreria.ylg.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;

public class ApproveNotificationActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ApproveNotificationActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_goback, "field 'ivGoback'");
    target.ivGoback = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tl_tab_layout, "field 'tlTabLayout'");
    target.tlTabLayout = (TabLayout) view;
    view = finder.findRequiredView(source, R.id.vp_viewpager, "field 'vpViewpager'");
    target.vpViewpager = (ViewPager) view;
  }

  public static void reset(ApproveNotificationActivity target) {
    target.ivGoback = null;
    target.tlTabLayout = null;
    target.vpViewpager = null;
  }
}
