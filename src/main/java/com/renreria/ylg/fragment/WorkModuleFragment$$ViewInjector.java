/*
 * Binds the fragment's list view and refresh layout from the inflated source by resource id,
 * failing on a missing view, and clears both fields on reset.
 */
package com.renreria.ylg.fragment;

import android.widget.ListView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WorkModuleFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, WorkModuleFragment target, Object source) {
    target.lvListview = (ListView) finder.findRequiredView(source, R.id.lv_listview, "field 'lvListview'");
    target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
  }

  /**
   * ButterKnife.reset in onDestroyView ends here, dropping both view references.
   */
  public static void reset(WorkModuleFragment target) {
    target.lvListview = null;
    target.refreshLayout = null;
  }
}
