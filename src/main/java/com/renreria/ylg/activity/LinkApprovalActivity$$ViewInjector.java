/*
 * Binds each annotated view field of LinkApprovalActivity to its view in the inflated layout, and
 * clears those same fields again. ButterKnife calls inject when the activity calls
 * ButterKnife.inject(this) after setContentView, and calls reset from the activity's onDestroy.
 * Both methods touch the same 13 fields, so a field added to one must be added to the other.
 */
package com.renreria.ylg.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LinkApprovalActivity$$ViewInjector {
  /**
   * Each view is found by its layout id through findRequiredView, which fails with the quoted
   * field description when the id is absent from the inflated layout. The result is then cast to
   * the field's declared type, so a layout change that swaps a view's class shows up here as a
   * ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final LinkApprovalActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.go_back, "field 'goBack'");
    target.goBack = (ImageView) view;
    view = finder.findRequiredView(source, R.id.time_layout, "field 'timeLayout'");
    target.timeLayout = view;
    view = finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'");
    target.timeTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.time_drop_down, "field 'timeDown'");
    target.timeDown = (ImageView) view;
    view = finder.findRequiredView(source, R.id.approval_layout, "field 'approvalLayout'");
    target.approvalLayout = view;
    view = finder.findRequiredView(source, R.id.approval_text, "field 'approvalTv'");
    target.approvalTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.approval_drop_down, "field 'approvalDown'");
    target.approvalDown = (ImageView) view;
    view = finder.findRequiredView(source, R.id.back_translucent, "field 'backTranslucent'");
    target.backTranslucent = (TextView) view;
    view = finder.findRequiredView(source, R.id.second, "field 'parentView'");
    target.parentView = view;
    view = finder.findRequiredView(source, R.id.approval_list, "field 'approvalList'");
    target.approvalList = (ListView) view;
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.choose_data, "field 'chooseData'");
    target.chooseData = (TextView) view;
    view = finder.findRequiredView(source, R.id.confirm_data, "field 'confirmData'");
    target.confirmData = (TextView) view;
  }

  /**
   * After this runs, every injected field is null, so any network callback that arrives after the
   * activity is destroyed must null-check the views it touches.
   */
  public static void reset(LinkApprovalActivity target) {
    target.goBack = null;
    target.timeLayout = null;
    target.timeTv = null;
    target.timeDown = null;
    target.approvalLayout = null;
    target.approvalTv = null;
    target.approvalDown = null;
    target.backTranslucent = null;
    target.parentView = null;
    target.approvalList = null;
    target.refreshLayout = null;
    target.chooseData = null;
    target.confirmData = null;
  }
}
