/*
 * Binds the ten view fields of SalesReportDetailActivity from its layout and clears them in reset.
 * Calling ButterKnife.inject on the activity reaches inject.
 */
package com.renreria.ylg.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;

public class SalesReportDetailActivity$$ViewInjector {
  /**
   * Each id is fetched from source via finder and cast to the field type. An absent id makes
   * findRequiredView fail, naming the field in the quoted description, and a mismatched view type
   * fails the cast. No lookup depends on an earlier one, so their order carries no meaning.
   */
  public static void inject(ButterKnife.Finder finder, final SalesReportDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_goback, "field 'ivGoback'");
    target.ivGoback = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_factory, "field 'tvFactory'");
    target.tvFactory = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_sales_count, "field 'tvSalesCount'");
    target.tvSalesCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_logistics, "field 'tvLogistics'");
    target.tvLogistics = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_delegate, "field 'tvDelegate'");
    target.tvDelegate = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = (TextView) view;
  }

  /**
   * Sets to null the same ten fields that inject filled, so the activity stops referencing its
   * views.
   */
  public static void reset(SalesReportDetailActivity target) {
    target.ivGoback = null;
    target.tvTitle = null;
    target.tvFactory = null;
    target.tvPrice = null;
    target.tvSalesCount = null;
    target.tvName = null;
    target.tvLogistics = null;
    target.tvDelegate = null;
    target.tvAddress = null;
    target.tvType = null;
  }
}
