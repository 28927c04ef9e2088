/*
 * Binds the approver name, status and content text views of one row from its inflated view by
 * resource id, failing if any id is absent. reset nulls all three fields again.
 */
package com.renreria.ylg.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;

public class ApproverListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.renreria.ylg.adapter.ApproverListAdapter.ViewHolder target, Object source) {
    target.tvApproveName = (TextView) finder.findRequiredView(source, R.id.tv_approve_name, "field 'tvApproveName'");
    target.tvStatus = (TextView) finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvContent = (TextView) finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
  }

  public static void reset(com.renreria.ylg.adapter.ApproverListAdapter.ViewHolder target) {
    target.tvApproveName = null;
    target.tvStatus = null;
    target.tvContent = null;
  }
}
