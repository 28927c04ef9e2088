/*
 * Binds the ten views of GoodDetailActivity from their layout ids into its fields: back arrow,
 * image banner, title, price, old price, detail text, hospital and doctor counts, the llFlow
 * layout and the stock text. reset sets every one back to null.
 */
package com.renreria.ylg.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;
import com.youth.banner.Banner;

public class GoodDetailActivity$$ViewInjector {
  /**
   * Each findRequiredView call fails with an error naming the field when its id is missing, so all
   * ten ids must exist in activity_good_detail. Each cast must match the widget type declared
   * there.
   */
  public static void inject(ButterKnife.Finder finder, final com.renreria.ylg.activity.GoodDetailActivity target, Object source) {
    View view;
    // view #iv_goback
    view = finder.findRequiredView(source, R.id.iv_goback, "field 'ivGoback'");
    target.ivGoback = (ImageView) view;
    // view #banner
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = (Banner) view;
    // view #tv_title
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    // view #tv_price
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = (TextView) view;
    // view #tv_old_price
    view = finder.findRequiredView(source, R.id.tv_old_price, "field 'tvOldPrice'");
    target.tvOldPrice = (TextView) view;
    // view #tv_detail
    view = finder.findRequiredView(source, R.id.tv_detail, "field 'tvDetail'");
    target.tvDetail = (TextView) view;
    // view #tv_hospital_count
    view = finder.findRequiredView(source, R.id.tv_hospital_count, "field 'tvHospitalCount'");
    target.tvHospitalCount = (TextView) view;
    // view #tv_doctor_count
    view = finder.findRequiredView(source, R.id.tv_doctor_count, "field 'tvDoctorCount'");
    target.tvDoctorCount = (TextView) view;
    // view #ll_flow
    view = finder.findRequiredView(source, R.id.ll_flow, "field 'llFlow'");
    target.llFlow = (LinearLayout) view;
    // view #tv_count1
    view = finder.findRequiredView(source, R.id.tv_count1, "field 'tvCount1'");
    target.tvCount1 = (TextView) view;
  }

  /**
   * Clears the references that inject set, field by field in the same order.
   */
  public static void reset(com.renreria.ylg.activity.GoodDetailActivity target) {
    target.ivGoback = null;
    target.banner = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvOldPrice = null;
    target.tvDetail = null;
    target.tvHospitalCount = null;
    target.tvDoctorCount = null;
    target.llFlow = null;
    target.tvCount1 = null;
  }
}
