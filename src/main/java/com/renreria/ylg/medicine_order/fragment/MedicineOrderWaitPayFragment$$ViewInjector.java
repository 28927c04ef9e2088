/*
 * Binds and clears the two view fields of MedicineOrderWaitPayFragment: inject looks each view up
 * by id in source and casts it to the field's type, and reset sets both fields back to null.
 */
package com.renreria.ylg.medicine_order.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MedicineOrderWaitPayFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MedicineOrderWaitPayFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_listview, "field 'lvListview'");
    target.lvListview = (ListView) view;
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) view;
  }

  /**
   * Paired with inject; the fragment calls ButterKnife.reset from onDestroyView, after which both
   * view fields are null.
   */
  public static void reset(MedicineOrderWaitPayFragment target) {
    target.lvListview = null;
    target.refreshLayout = null;
  }
}
