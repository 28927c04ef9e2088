/*
 * Binds the activity's view fields to layout views by id, and clears them again. inject looks up
 * each id through the given ButterKnife finder on source, casts the view to the field's declared
 * type and assigns it. The "field ..." text passed to findRequiredView is the description
 * ButterKnife reports when a required view is missing. reset sets the same eleven fields back to
 * null. inject must run before any code reads these fields.
 */
package com.renreria.ylg.terminal.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;

public class ClinicInformationActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.renreria.ylg.terminal.activity.ClinicInformationActivity target, Object source) {
    target.ivGoback = (ImageView)finder.findRequiredView(source, R.id.iv_goback, "field 'ivGoback'");
    target.tvLocation = (TextView)finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
    target.imRefresh = (ImageView)finder.findRequiredView(source, R.id.im_refresh, "field 'imRefresh'");
    target.tvAddress1 = (EditText)finder.findRequiredView(source, R.id.tv_address1, "field 'tvAddress1'");
    target.tvHospital = (EditText)finder.findRequiredView(source, R.id.tv_hospital, "field 'tvHospital'");
    target.tvPhoto = (EditText)finder.findRequiredView(source, R.id.tv_photo, "field 'tvPhoto'");
    target.imZhaopian = (ImageView)finder.findRequiredView(source, R.id.im_zhaopian, "field 'imZhaopian'");
    target.btnClinicSubmit = (Button)finder.findRequiredView(source, R.id.btn_clinic_submit, "field 'btnClinicSubmit'");
    target.activityOutWorkSign = (FrameLayout)finder.findRequiredView(source, R.id.activity_out_work_sign, "field 'activityOutWorkSign'");
    target.mIvDelete = (ImageButton)finder.findRequiredView(source, R.id.ib_delete, "field 'mIvDelete'");
    target.popWindow = (TextView)finder.findRequiredView(source, R.id.pop_window, "field 'popWindow'");
  }

  /**
   * Nulls exactly the fields that inject assigned, so the activity drops its references to those
   * views. Any field added to inject needs a matching line here.
   */
  public static void reset(com.renreria.ylg.terminal.activity.ClinicInformationActivity target) {
    target.ivGoback = null;
    target.tvLocation = null;
    target.imRefresh = null;
    target.tvAddress1 = null;
    target.tvHospital = null;
    target.tvPhoto = null;
    target.imZhaopian = null;
    target.btnClinicSubmit = null;
    target.activityOutWorkSign = null;
    target.mIvDelete = null;
    target.popWindow = null;
  }
}
