/*
 * Binds the three views of ZhuankucunMingxiActivity from the given source by resource id, failing
 * through findRequiredView if any is missing, and routes back-button clicks to the activity's
 * onViewClicked. reset nulls the same three fields, so code that uses them after reset has to
 * check for null.
 */
package com.renreria.ylg.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ZhuankucunMingxiActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.renreria.ylg.activity.ZhuankucunMingxiActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_goback, "field 'ivGoback' and method 'onViewClicked'");
    target.ivGoback = (ImageView) view;
    // The listener captures the final target, so each click goes to the activity that was
    // injected, with the clicked view passed through.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.lv_listview, "field 'lvListview'");
    target.lvListview = (ListView) view;
  }

  /**
   * Clears the injected references so the views are no longer held through the activity's fields.
   */
  public static void reset(com.renreria.ylg.activity.ZhuankucunMingxiActivity target) {
    target.ivGoback = null;
    target.refreshLayout = null;
    target.lvListview = null;
  }
}
