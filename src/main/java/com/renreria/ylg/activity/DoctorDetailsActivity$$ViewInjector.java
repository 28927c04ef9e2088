/*
 * Binds DoctorDetailsActivity's view fields to the views of its layout, and undoes that binding.
 * inject looks up each resource id in source through the ButterKnife finder, casts the result to
 * the field's declared type and stores it on the target. For the five clickable views it also
 * installs a listener that forwards the click to target.onViewClicked. reset clears the same
 * fields afterwards. inject must run after the layout exists, because every lookup is for a
 * required view.
 */
package com.renreria.ylg.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;
import com.renreria.ylg.view.SquareImageView;
import com.kevin.wraprecyclerview.WrapRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

public class DoctorDetailsActivity$$ViewInjector {
  /**
   * target is final so the anonymous listeners can capture it. Each description string names the
   * field, and the method where there is one, being bound; the finder reports it if a required id
   * is absent. A view whose class differs from the field's type raises a ClassCastException at the
   * cast.
   */
  public static void inject(ButterKnife.Finder finder, final DoctorDetailsActivity target, Object source) {
    // Reused for each clickable view. After the cast copy is stored in the field, the uncast View
    // is still needed here for setOnClickListener.
    View view;
    view = finder.findRequiredView(source, R.id.iv_goback, "field 'ivGoback' and method 'onViewClicked'");
    target.ivGoback = (ImageView) view;
    // The clicked view is passed along, so onViewClicked tells the five sources apart by view id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.rvCertificationZhengshu = (WrapRecyclerView) finder.findRequiredView(source, R.id.rv_certification_zhengshu, "field 'rvCertificationZhengshu'");
    target.imZhaopian = (CircleImageView) finder.findRequiredView(source, R.id.im_zhaopian, "field 'imZhaopian'");
    target.tvNameA = (TextView) finder.findRequiredView(source, R.id.tv_name_a, "field 'tvNameA'");
    target.imXiebie = (ImageView) finder.findRequiredView(source, R.id.im_xiebie, "field 'imXiebie'");
    target.tvPhoneA = (TextView) finder.findRequiredView(source, R.id.tv_phone_a, "field 'tvPhoneA'");
    target.lla = (LinearLayout) finder.findRequiredView(source, R.id.lla, "field 'lla'");
    target.textView8 = (TextView) finder.findRequiredView(source, R.id.textView8, "field 'textView8'");
    target.llYilaio = (LinearLayout) finder.findRequiredView(source, R.id.ll_yilaio, "field 'llYilaio'");
    // Both ID-card images are wired to onViewClicked, the same handler the back arrow and the two
    // buttons use.
    view = finder.findRequiredView(source, R.id.iv_idcard1, "field 'ivIdcard1' and method 'onViewClicked'");
    target.ivIdcard1 = (SquareImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_idcard2, "field 'ivIdcard2' and method 'onViewClicked'");
    target.ivIdcard2 = (SquareImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_certification_apply, "field 'btnCertificationApply' and method 'onViewClicked'");
    target.btnCertificationApply = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_certification_apply1, "field 'btnCertificationApply1' and method 'onViewClicked'");
    target.btnCertificationApply1 = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.imRenzheng = (ImageView) finder.findRequiredView(source, R.id.im_renzheng, "field 'imRenzheng'");
    target.tvCardNumber = (TextView) finder.findRequiredView(source, R.id.tv_card_number, "field 'tvCardNumber'");
    target.tvYiyuan = (TextView) finder.findRequiredView(source, R.id.tv_yiyuan, "field 'tvYiyuan'");
    target.tvKeshi = (TextView) finder.findRequiredView(source, R.id.tv_keshi, "field 'tvKeshi'");
    target.tvZhicheng = (TextView) finder.findRequiredView(source, R.id.tv_zhicheng, "field 'tvZhicheng'");
    target.tvAddress = (TextView) finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.CerState = (TextView) finder.findRequiredView(source, R.id.cer_state, "field 'CerState'");
  }

  /**
   * Nulls all twenty fields that inject assigned, so the activity no longer holds the views. The
   * click listeners that inject installed stay attached to the views themselves.
   */
  public static void reset(DoctorDetailsActivity target) {
    target.ivGoback = null;
    target.rvCertificationZhengshu = null;
    target.imZhaopian = null;
    target.tvNameA = null;
    target.imXiebie = null;
    target.tvPhoneA = null;
    target.lla = null;
    target.textView8 = null;
    target.llYilaio = null;
    target.ivIdcard1 = null;
    target.ivIdcard2 = null;
    target.btnCertificationApply = null;
    target.btnCertificationApply1 = null;
    target.imRenzheng = null;
    target.tvCardNumber = null;
    target.tvYiyuan = null;
    target.tvKeshi = null;
    target.tvZhicheng = null;
    target.tvAddress = null;
    target.CerState = null;
  }
}
