/*
 * Binds the fragment's refresh layout and list view by resource id, treating each as required and
 * naming the field when one is missing; reset clears both references.
 */
package com.renreria.ylg.fragment.bengkui;

import android.widget.ListView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyProcessedFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyProcessedFragment target, Object source) {
    target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.listWait = (ListView) finder.findRequiredView(source, R.id.wait, "field 'listWait'");
  }

  /**
   * Sets both fields to null, so inject must run again before the fragment touches either view.
   */
  public static void reset(MyProcessedFragment target) {
    target.refreshLayout = null;
    target.listWait = null;
  }
}
