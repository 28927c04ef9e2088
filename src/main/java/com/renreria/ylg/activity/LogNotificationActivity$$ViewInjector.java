/*
 * Binds LogNotificationActivity's back button, tab strip and pager to its layout for ButterKnife,
 * and clears them on reset. inject requires each id to be present in the source and casts each
 * found view to its field's type. reset nulls the same three fields.
 */
package com.renreria.ylg.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;

public class LogNotificationActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.renreria.ylg.activity.LogNotificationActivity target, Object source) {
    target.ivGoback = (ImageView) finder.findRequiredView(source, R.id.iv_goback, "field 'ivGoback'");
    target.tlTabLayout = (TabLayout) finder.findRequiredView(source, R.id.tl_tab_layout, "field 'tlTabLayout'");
    target.vpViewpager = (ViewPager) finder.findRequiredView(source, R.id.vp_viewpager, "field 'vpViewpager'");
  }

  public static void reset(com.renreria.ylg.activity.LogNotificationActivity target) {
    target.ivGoback = null;
    target.tlTabLayout = null;
    target.vpViewpager = null;
  }
}
