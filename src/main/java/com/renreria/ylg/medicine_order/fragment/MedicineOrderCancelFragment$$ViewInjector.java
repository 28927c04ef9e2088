/*
 * Binds the two views of MedicineOrderCancelFragment from a source view by resource id, and clears
 * those fields again when the view is torn down.
 */
package com.renreria.ylg.medicine_order.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MedicineOrderCancelFragment$$ViewInjector {
  /**
   * Each view is looked up by id as a required view and cast into the matching field; the string
   * names that field.
   */
  public static void inject(ButterKnife.Finder finder, final com.renreria.ylg.medicine_order.fragment.MedicineOrderCancelFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_listview, "field 'lvListview'");
    target.lvListview = (ListView) view;
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) view;
  }

  /**
   * Sets both bound fields back to null.
   */
  public static void reset(com.renreria.ylg.medicine_order.fragment.MedicineOrderCancelFragment target) {
    target.lvListview = null;
    target.refreshLayout = null;
  }
}
