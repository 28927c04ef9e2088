/*
 * Binds the six annotated view fields of the doctor detail screen to views found by resource id,
 * and clears them again. inject must run after the layout is set; reset undoes it.
 */
package com.renreria.ylg.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;

public class DoctorDetailActivity$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, so a layout missing any of these ids fails here instead of
   * leaving a null field. The quoted text names the field in that error.
   */
  public static void inject(ButterKnife.Finder finder, final com.renreria.ylg.activity.DoctorDetailActivity target, Object source) {
    target.ivGoback = (ImageView) finder.findRequiredView(source, R.id.iv_goback, "field 'ivGoback'");
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tlTabLayout = (TabLayout) finder.findRequiredView(source, R.id.tl_tab_layout, "field 'tlTabLayout'");
    target.vpViewpager = (ViewPager) finder.findRequiredView(source, R.id.vp_viewpager, "field 'vpViewpager'");
    target.llPhoneCall = (ImageView) finder.findRequiredView(source, R.id.ll_phone_call, "field 'llPhoneCall'");
    target.bingli = (ImageView) finder.findRequiredView(source, R.id.bingli, "field 'bingli'");
  }

  /**
   * Nulls every injected field, so the target no longer holds references to its views until inject
   * runs again.
   */
  public static void reset(com.renreria.ylg.activity.DoctorDetailActivity target) {
    target.ivGoback = null;
    target.tvTitle = null;
    target.tlTabLayout = null;
    target.vpViewpager = null;
    target.llPhoneCall = null;
    target.bingli = null;
  }
}
