/*
 * Binds the fragment's list view and refresh layout by resource id; findRequiredView throws when
 * either view is absent from the layout. reset sets both fields back to null, so later callbacks
 * in the fragment must null-check them.
 */
package com.renreria.ylg.medicine_order.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MedicineOrderAllFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.renreria.ylg.medicine_order.fragment.MedicineOrderAllFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_listview, "field 'lvListview'");
    target.lvListview = (ListView) view;
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) view;
  }

  public static void reset(com.renreria.ylg.medicine_order.fragment.MedicineOrderAllFragment target) {
    target.lvListview = null;
    target.refreshLayout = null;
  }
}
