package com.renreria.ylg.work_online.todoList.activity;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.renreria.ylg.R;

// Generated code from Butter Knife. Do not modify!
public class ToDoListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.renreria.ylg.work_online.todoList.activity.ToDoListActivity target, Object source) {
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // layout.
    target.ivGoback = (ImageView) finder.findRequiredView(source, R.id.iv_goback, "field 'ivGoback'");
    target.tabLayout = (CommonTabLayout) finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.vpDealList = (ViewPager) finder.findRequiredView(source, R.id.vp_deal_list, "field 'vpDealList'");
  }

  public static void reset(com.renreria.ylg.work_online.todoList.activity.ToDoListActivity target) {
    target.ivGoback = null;
    target.tabLayout = null;
    target.vpDealList = null;
  }
}
