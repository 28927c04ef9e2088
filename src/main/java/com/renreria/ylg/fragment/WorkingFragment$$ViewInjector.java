/*
 * Binds WorkingFragment's views through ButterKnife's Finder and releases them again. inject looks
 * up five required views by id and stores each in a field of the fragment. It routes clicks on the
 * add and search views to target.onClick. reset nulls the same five fields, so the fragment stops
 * holding view references once its views are gone.
 */
package com.renreria.ylg.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.renreria.ylg.R;

public class WorkingFragment$$ViewInjector {
  /** Inject resources for target from the given source. */
  public static void inject(ButterKnife.Finder finder, final WorkingFragment target, Object source) {
    // One local is reused for both clickable views. Each findRequiredView call fails through the
    // finder if its id is absent, and the description string names the field or method that needed
    // it.
    View view;
    view = finder.findRequiredView(source, R.id.img_add, "field 'imgAdd' and method 'onClick'");
    target.imgAdd = view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        target.onClick(view);
      }
    });
    target.tabLayout = (TabLayout) finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.viewPager = (ViewPager) finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.layoutWorkMain = (LinearLayout) finder.findRequiredView(source, R.id.layout_work_main, "field 'layoutWorkMain'");
    view = finder.findRequiredView(source, R.id.search_work, "field 'searchWork' and method 'onClick'");
    target.searchWork = view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        target.onClick(view);
      }
    });
  }

  /** Reset resources for target from the given source. */
  public static void reset(WorkingFragment target) {
    target.imgAdd = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.layoutWorkMain = null;
    target.searchWork = null;
  }
}
