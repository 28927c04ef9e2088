/*
 * Wires the fields of OrderTroublesListAdapter.ViewHolder to views by id and can clear them again.
 * inject resolves each id against source through the finder, casts the view to the field's type,
 * and fails with the quoted field name in the message when a required view is absent. reset sets
 * every field back to null so the holder stops referencing the row's views.
 */
package com.renreria.ylg.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;

public class OrderTroublesListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OrderTroublesListAdapter.ViewHolder target, Object source) {
    target.tvOrderNumber = (TextView) finder.findRequiredView(source, R.id.tv_order_number, "field 'tvOrderNumber'");
    target.tvReceiver = (TextView) finder.findRequiredView(source, R.id.tv_receiver, "field 'tvReceiver'");
    target.tvMobile = (TextView) finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'");
    target.tvType = (TextView) finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.llType = (LinearLayout) finder.findRequiredView(source, R.id.ll_type, "field 'llType'");
    target.tvAddress = (TextView) finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvStatus = (TextView) finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvReason = (TextView) finder.findRequiredView(source, R.id.tv_reason, "field 'tvReason'");
  }

  public static void reset(OrderTroublesListAdapter.ViewHolder target) {
    target.tvOrderNumber = null;
    target.tvReceiver = null;
    target.tvMobile = null;
    target.tvType = null;
    target.llType = null;
    target.tvAddress = null;
    target.tvStatus = null;
    target.tvReason = null;
  }
}
