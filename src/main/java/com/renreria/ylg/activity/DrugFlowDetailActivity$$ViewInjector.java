/*
 * Binds each view field of the drug-flow detail screen to the view with the matching resource id
 * in the given source, and clears those fields again. inject must run after the layout is set,
 * because every field is looked up by id. ButterKnife's findRequiredView fails with the quoted
 * field description if an id is missing. reset nulls the same ten fields.
 */
package com.renreria.ylg.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;

public class DrugFlowDetailActivity$$ViewInjector {
  /**
   * Casts each found view to the field's declared type, so a layout whose id points at a different
   * widget class fails here with a ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.renreria.ylg.activity.DrugFlowDetailActivity target, Object source) {
    target.ivGoback = (ImageView) finder.findRequiredView(source, R.id.iv_goback, "field 'ivGoback'");
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvType = (TextView) finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvHospitalName = (TextView) finder.findRequiredView(source, R.id.tv_hospital_name, "field 'tvHospitalName'");
    target.tvDelegate = (TextView) finder.findRequiredView(source, R.id.tv_delegate, "field 'tvDelegate'");
    target.tvDistrict = (TextView) finder.findRequiredView(source, R.id.tv_district, "field 'tvDistrict'");
    target.tvAddress = (TextView) finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvCompany = (TextView) finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'");
    target.tvDoctorName = (TextView) finder.findRequiredView(source, R.id.tv_doctor_name, "field 'tvDoctorName'");
    target.tvMobile = (TextView) finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'");
  }

  /**
   * Drops every reference that inject set, so the activity no longer holds its views.
   */
  public static void reset(com.renreria.ylg.activity.DrugFlowDetailActivity target) {
    target.ivGoback = null;
    target.tvTitle = null;
    target.tvType = null;
    target.tvHospitalName = null;
    target.tvDelegate = null;
    target.tvDistrict = null;
    target.tvAddress = null;
    target.tvCompany = null;
    target.tvDoctorName = null;
    target.tvMobile = null;
  }
}
