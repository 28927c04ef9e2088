/*
 * Binds the certification list screen's back button, list and refresh layout onto the activity's
 * fields by view id, using ButterKnife's required-view lookup. It also forwards back-button clicks
 * to onViewClicked, and reset clears the same three fields.
 */
package com.renreria.ylg.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyDoctorRenzhengActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyDoctorRenzhengActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_goback, "field 'ivGoback' and method 'onViewClicked'");
    target.ivGoback = (ImageView) view;
    // The listener hands the clicked view to onViewClicked, which checks the id itself before
    // finishing.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.lvListview1 = (ListView) finder.findRequiredView(source, R.id.lv_listview1, "field 'lvListview1'");
    target.refreshLayout1 = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refresh_layout1, "field 'refreshLayout1'");
  }

  public static void reset(MyDoctorRenzhengActivity target) {
    target.ivGoback = null;
    target.lvListview1 = null;
    target.refreshLayout1 = null;
  }
}
