/*
 * Binds each view field of CaseDetailsActivity to the view with the matching id in an already
 * inflated layout, and routes clicks on the back button to the activity's onClick. inject must run
 * after the layout is set, because each lookup searches source for an existing view. reset sets
 * the same twenty-one fields back to null so the activity no longer refers to those views.
 */
package com.renreria.ylg.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;

public class CaseDetailsActivity$$ViewInjector {
  /**
   * Each lookup finds the view by its layout id in source and casts it to the field's type. The
   * quoted description names the field, and the method when one is bound, in the error ButterKnife
   * raises if a required view is missing. A view of the wrong class would fail at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final com.renreria.ylg.activity.CaseDetailsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_go_back, "field 'ivGoBack' and method 'onClick'");
    target.ivGoBack = (ImageView) view;
    // The listener captures target and passes every click to target.onClick, which only acts on
    // iv_go_back.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    target.tvNameA = (TextView) finder.findRequiredView(source, R.id.tv_name_a, "field 'tvNameA'");
    target.ivXingbie = (ImageView) finder.findRequiredView(source, R.id.iv_xingbie, "field 'ivXingbie'");
    target.tvAge = (TextView) finder.findRequiredView(source, R.id.tv_age, "field 'tvAge'");
    target.tvPhotoA = (TextView) finder.findRequiredView(source, R.id.tv_photo_a, "field 'tvPhotoA'");
    target.tvWeixinA = (TextView) finder.findRequiredView(source, R.id.tv_weixin_a, "field 'tvWeixinA'");
    target.lla = (LinearLayout) finder.findRequiredView(source, R.id.lla, "field 'lla'");
    target.ima = (ImageView) finder.findRequiredView(source, R.id.ima, "field 'ima'");
    target.tvAddressA = (TextView) finder.findRequiredView(source, R.id.tv_address_a, "field 'tvAddressA'");
    target.tvPreMedication = (TextView) finder.findRequiredView(source, R.id.tv_pre_medication, "field 'tvPreMedication'");
    target.tvHistory = (TextView) finder.findRequiredView(source, R.id.tv_history, "field 'tvHistory'");
    target.tvTreatment = (TextView) finder.findRequiredView(source, R.id.tv_treatment, "field 'tvTreatment'");
    target.tvDiagnosis = (TextView) finder.findRequiredView(source, R.id.tv_diagnosis, "field 'tvDiagnosis'");
    target.tvImprovement = (TextView) finder.findRequiredView(source, R.id.tv_improvement, "field 'tvImprovement'");
    target.tvContactName = (TextView) finder.findRequiredView(source, R.id.tv_contact_name, "field 'tvContactName'");
    target.contactRelationship = (TextView) finder.findRequiredView(source, R.id.contact_relationship, "field 'contactRelationship'");
    target.textView2 = (TextView) finder.findRequiredView(source, R.id.textView2, "field 'textView2'");
    target.tvPhone = (TextView) finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvCode = (TextView) finder.findRequiredView(source, R.id.tv_code, "field 'tvCode'");
    target.tvChufang = (TextView) finder.findRequiredView(source, R.id.tv_chufang, "field 'tvChufang'");
    target.imZhaopian = (ImageView) finder.findRequiredView(source, R.id.im_zhaopian, "field 'imZhaopian'");
  }

  /**
   * Only the field references are cleared. The click listener set in inject stays attached to the
   * back button view itself.
   */
  public static void reset(com.renreria.ylg.activity.CaseDetailsActivity target) {
    target.ivGoBack = null;
    target.tvNameA = null;
    target.ivXingbie = null;
    target.tvAge = null;
    target.tvPhotoA = null;
    target.tvWeixinA = null;
    target.lla = null;
    target.ima = null;
    target.tvAddressA = null;
    target.tvPreMedication = null;
    target.tvHistory = null;
    target.tvTreatment = null;
    target.tvDiagnosis = null;
    target.tvImprovement = null;
    target.tvContactName = null;
    target.contactRelationship = null;
    target.textView2 = null;
    target.tvPhone = null;
    target.tvCode = null;
    target.tvChufang = null;
    target.imZhaopian = null;
  }
}
