/*
 * Binds the fragment's list, refresh layout and empty label to views found by id in the given
 * source, and reset sets all three back to null. ButterKnife's findRequiredView fails when an id
 * is missing, so a layout without any of these ids cannot be injected.
 */
package com.renreria.ylg.medicine_order.fragment;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;

public class MedicineOrderWaitShipFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.renreria.ylg.medicine_order.fragment.MedicineOrderWaitShipFragment target, Object source) {
    target.lvListview = (android.widget.ListView) finder.findRequiredView(source, R.id.lv_listview, "field 'lvListview'");
    target.refreshLayout = (com.scwang.smartrefresh.layout.SmartRefreshLayout) finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.zanwu = (TextView) finder.findRequiredView(source, R.id.zanwu, "field 'zanwu'");
  }

  public static void reset(com.renreria.ylg.medicine_order.fragment.MedicineOrderWaitShipFragment target) {
    target.lvListview = null;
    target.refreshLayout = null;
    target.zanwu = null;
  }
}
