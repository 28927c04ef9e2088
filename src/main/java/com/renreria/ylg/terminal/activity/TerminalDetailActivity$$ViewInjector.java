/*
 * Binds and unbinds the view fields of TerminalDetailActivity by layout id. inject looks up each
 * id in the source through the ButterKnife finder and casts the result to the field's widget type,
 * while reset sets the same twenty-two fields back to null. inject has to run after the content
 * view is set so that every required view can be found. reset undoes it, so the two methods must
 * be changed together whenever a field is added or removed.
 */
package com.renreria.ylg.terminal.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TerminalDetailActivity$$ViewInjector {
  /**
   * The source is the object passed to ButterKnife.inject, here the activity itself. Each lookup
   * carries a string naming the target field, which identifies the field when a required view is
   * missing.
   */
  public static void inject(ButterKnife.Finder finder, final com.renreria.ylg.terminal.activity.TerminalDetailActivity target, Object source) {
    target.ivGoback = (ImageView) finder.findRequiredView(source, R.id.iv_goback, "field 'ivGoback'");
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.ivIcon = (CircleImageView) finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvLevel = (TextView) finder.findRequiredView(source, R.id.tv_level, "field 'tvLevel'");
    target.tvAddress = (TextView) finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvMobile = (TextView) finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'");
    target.tvDoctorNum = (TextView) finder.findRequiredView(source, R.id.tv_doctor_num, "field 'tvDoctorNum'");
    target.llDoctorList = (LinearLayout) finder.findRequiredView(source, R.id.ll_doctor_list, "field 'llDoctorList'");
    target.tvTab1 = (TextView) finder.findRequiredView(source, R.id.tv_tab1, "field 'tvTab1'");
    target.tvTab2 = (TextView) finder.findRequiredView(source, R.id.tv_tab2, "field 'tvTab2'");
    target.tvSkillTitle = (TextView) finder.findRequiredView(source, R.id.tv_skill_title, "field 'tvSkillTitle'");
    target.tvSkill = (TextView) finder.findRequiredView(source, R.id.tv_skill, "field 'tvSkill'");
    target.llSkill = (LinearLayout) finder.findRequiredView(source, R.id.ll_skill, "field 'llSkill'");
    target.tvIntroductionTitle = (TextView) finder.findRequiredView(source, R.id.tv_introduction_title, "field 'tvIntroductionTitle'");
    target.tvIntroduction = (TextView) finder.findRequiredView(source, R.id.tv_introduction, "field 'tvIntroduction'");
    target.llIntroduction = (LinearLayout) finder.findRequiredView(source, R.id.ll_introduction, "field 'llIntroduction'");
    // The field name and the layout id differ here, so the description string is the only link
    // back to mTranserButton when the lookup fails.
    target.mTranserButton = (Button) finder.findRequiredView(source, R.id.transfer_take_back, "field 'mTranserButton'");
    target.mSalerName = (TextView) finder.findRequiredView(source, R.id.salers_name, "field 'mSalerName'");
    // heddle is kept as a plain View with no cast, so whatever widget sits under s_hide can be
    // bound.
    target.heddle = finder.findRequiredView(source, R.id.s_hide, "field 'heddle'");
    target.tvLine1 = (TextView) finder.findRequiredView(source, R.id.tab_line1, "field 'tvLine1'");
    target.tvLine2 = (TextView) finder.findRequiredView(source, R.id.tab_line2, "field 'tvLine2'");
  }

  /**
   * Clears every injected reference so the target no longer holds its views; any later access to
   * these fields on the target sees null.
   */
  public static void reset(com.renreria.ylg.terminal.activity.TerminalDetailActivity target) {
    target.ivGoback = null;
    target.tvTitle = null;
    target.ivIcon = null;
    target.tvName = null;
    target.tvLevel = null;
    target.tvAddress = null;
    target.tvMobile = null;
    target.tvDoctorNum = null;
    target.llDoctorList = null;
    target.tvTab1 = null;
    target.tvTab2 = null;
    target.tvSkillTitle = null;
    target.tvSkill = null;
    target.llSkill = null;
    target.tvIntroductionTitle = null;
    target.tvIntroduction = null;
    target.llIntroduction = null;
    target.mTranserButton = null;
    target.mSalerName = null;
    target.heddle = null;
    target.tvLine1 = null;
    target.tvLine2 = null;
  }
}
