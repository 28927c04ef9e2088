/*
 * Binds the back button, tab strip, pager and banner of the events screen onto the activity's
 * fields by view id, and reset nulls them again. No click listener is attached here; the activity
 * registers its own in setListeners.
 */
package com.renreria.ylg.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;
import com.youth.banner.Banner;

public class MyEventActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, MyEventActivity target, Object source) {
    target.ivGoback = (ImageView) finder.findRequiredView(source, R.id.iv_goback, "field 'ivGoback'");
    target.tlTabLayout = (TabLayout) finder.findRequiredView(source, R.id.tl_tab_layout, "field 'tlTabLayout'");
    target.vpViewpager = (ViewPager) finder.findRequiredView(source, R.id.vp_viewpager, "field 'vpViewpager'");
    target.banner = (Banner) finder.findRequiredView(source, R.id.banner, "field 'banner'");
  }

  /**
   * Clears the four bindings so the views are no longer held through these fields.
   */
  public static void reset(MyEventActivity target) {
    target.ivGoback = null;
    target.tlTabLayout = null;
    target.vpViewpager = null;
    target.banner = null;
  }
}
