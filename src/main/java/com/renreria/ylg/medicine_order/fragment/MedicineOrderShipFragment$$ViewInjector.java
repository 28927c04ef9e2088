/*
 * Binds the three views of MedicineOrderShipFragment by id from the given source and clears them
 * again. inject must run before the fragment touches those fields, and reset nulls them once the
 * view is gone.
 */
package com.renreria.ylg.medicine_order.fragment;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MedicineOrderShipFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.renreria.ylg.medicine_order.fragment.MedicineOrderShipFragment target, Object source) {
    target.lvListview = (ListView) finder.findRequiredView(source, R.id.lv_listview, "field 'lvListview'");
    target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.zanwu = (TextView) finder.findRequiredView(source, R.id.znawu, "field 'zanwu'");
  }

  /**
   * Nulling these lets the fragment's null checks on refreshLayout and zanwu skip views that were
   * torn down.
   */
  public static void reset(com.renreria.ylg.medicine_order.fragment.MedicineOrderShipFragment target) {
    target.lvListview = null;
    target.refreshLayout = null;
    target.zanwu = null;
  }
}
