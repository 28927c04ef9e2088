/*
 * Binds the three view fields of WorkAllFragment from an inflated layout, and clears them again.
 * inject must run before the fragment uses those fields. reset nulls them, which is why the
 * fragment's async callbacks check refreshLayout for null.
 */
package com.renreria.ylg.working.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.renreria.ylg.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WorkAllFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final WorkAllFragment target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from source, and the quoted text names the
    // field in that error. Each cast below assumes the layout's view class.
    view = finder.findRequiredView(source, R.id.rv_work_all, "field 'rvWorkAll'");
    target.rvWorkAll = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.ll_work_all, "field 'llWorkAll'");
    target.llWorkAll = (LinearLayout) view;
  }

  public static void reset(WorkAllFragment target) {
    target.rvWorkAll = null;
    target.refreshLayout = null;
    target.llWorkAll = null;
  }
}
