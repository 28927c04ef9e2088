/*
 * Binds the two views of SalesReportListActivity, the list and the back image, by resource id.
 * inject looks each one up with findRequiredView and casts it to its field type. reset sets both
 * fields back to null.
 */
package com.renreria.ylg.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;

public class SalesReportListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.renreria.ylg.activity.SalesReportListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source,  R.id.lv_listview, "field 'lvListview'");
    target.lvListview = (ListView)view;
    view = finder.findRequiredView(source,  R.id.iv_goback, "field 'ivGoback'");
    target.ivGoback = (ImageView)view;
  }

  public static void reset(com.renreria.ylg.activity.SalesReportListActivity target) {
    target.lvListview = null;
    target.ivGoback = null;
  }
}
