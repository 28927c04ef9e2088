/*
 * Binds the three views of DealTodoFragment's layout to its fields by resource id, and clears them
 * again. The fragment calls ButterKnife.inject after inflating its view and ButterKnife.reset in
 * onDestroyView.
 */
package com.renreria.ylg.work_online.todoList.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.renreria.ylg.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DealTodoFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.renreria.ylg.work_online.todoList.fragment.DealTodoFragment target, Object source) {
    View view;
    // findRequiredView searches source for the id and uses the description, which names the target
    // field, in the error it throws when the view is absent.
    view = finder.findRequiredView(source, R.id.rv_todo_deal, "field 'rvTodoDeal'");
    target.rvTodoDeal = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.refresh_todo_deal, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.ll_deal_all, "field 'llDealAll'");
    target.llDealAll = (LinearLayout) view;
  }

  /**
   * Nulls every bound field, so the fragment keeps no reference to a destroyed view hierarchy.
   */
  public static void reset(com.renreria.ylg.work_online.todoList.fragment.DealTodoFragment target) {
    target.rvTodoDeal = null;
    target.refreshLayout = null;
    target.llDealAll = null;
  }
}
