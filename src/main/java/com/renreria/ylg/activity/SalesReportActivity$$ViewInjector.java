/*
 * Binds the seven view fields of SalesReportActivity from its layout and clears them again.
 * ButterKnife.inject on the activity ends up in inject, and reset undoes the same set of fields.
 */
package com.renreria.ylg.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;

public class SalesReportActivity$$ViewInjector {
  /**
   * Looks each id up in source through finder and casts the view to the field's type. A missing id
   * makes findRequiredView fail with the quoted field description, and a view of another type
   * fails the cast.
   */
  public static void inject(ButterKnife.Finder finder, final SalesReportActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_goback, "field 'ivGoback'");
    target.ivGoback = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_sales_report, "field 'llSalesReport'");
    target.llSalesReport = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_drug_flow, "field 'llDrugFlow'");
    target.llDrugFlow = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_order_number, "field 'tvOrderNumber'");
    target.tvOrderNumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_order_price, "field 'tvOrderPrice'");
    target.tvOrderPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_total_count, "field 'tvTotalCount'");
    target.tvTotalCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_hospital_count, "field 'tvHospitalCount'");
    target.tvHospitalCount = (TextView) view;
  }

  /**
   * Nulls every field that inject set, so the activity no longer holds references to its views.
   */
  public static void reset(SalesReportActivity target) {
    target.ivGoback = null;
    target.llSalesReport = null;
    target.llDrugFlow = null;
    target.tvOrderNumber = null;
    target.tvOrderPrice = null;
    target.tvTotalCount = null;
    target.tvHospitalCount = null;
  }
}
