/*
 * Binds the tab strip and the pager that ShowOriginPictureActivity uses into its annotated fields
 * by id. Both lookups are required, so inject must run after the layout is set, and reset nulls
 * both fields.
 */
package com.renreria.ylg.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.renreria.ylg.R;

public class ShowOriginPictureActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ShowOriginPictureActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = (TabLayout) view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = (ViewPager) view;
  }

  public static void reset(ShowOriginPictureActivity target) {
    target.tabLayout = null;
    target.viewPager = null;
  }
}
