/*
 * Binds each view field of ProcessedActivity to the view with the matching id through the given
 * finder, and sets all eight fields back to null in reset. inject needs the layout already in
 * place. The description string names the field for the error raised when a required view is
 * missing.
 */
package com.renreria.ylg.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProcessedActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ProcessedActivity target, Object source) {
    target.goBack = finder.findRequiredView(source, R.id.go_back, "field 'goBack'");
    target.wait = (TextView) finder.findRequiredView(source, R.id.list_wait, "field 'wait'");
    target.already = (TextView) finder.findRequiredView(source, R.id.list_already, "field 'already'");
    // The ids cross here: listWait takes R.id.wait while the label wait takes R.id.list_wait,
    // matching the activity's own annotations.
    target.listWait = (ListView) finder.findRequiredView(source, R.id.wait, "field 'listWait'");
    target.listAlready = (ListView) finder.findRequiredView(source, R.id.already, "field 'listAlready'");
    target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.tabLayout = (TabLayout) finder.findRequiredView(source,R.id.tabLayout,"field 'tabLayout'");
    target.viewPager = (ViewPager) finder.findRequiredView(source,R.id.viewpager,"field 'viewPager'");
  }

  public static void reset(ProcessedActivity target) {

    target.goBack = null;
    target.wait = null;
    target.already = null;
    target.listWait = null;
    target.listAlready = null;
    target.refreshLayout = null;
    target.tabLayout = null;
    target.viewPager = null;
  }

}
