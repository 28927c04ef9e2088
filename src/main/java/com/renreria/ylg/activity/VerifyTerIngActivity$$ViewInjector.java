/*
 * Binds the review screen's views into VerifyTerIngActivity's fields and clears them again. inject
 * looks up each required view by id in source through the ButterKnife finder, casts it to the
 * field's widget type and stores it. reset sets the same nine fields back to null. inject must run
 * before the activity touches any of these fields, which it does right after setContentView.
 */
package com.renreria.ylg.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;

public class VerifyTerIngActivity$$ViewInjector
{
  /**
   * findRequiredView fails when the id is absent from source, and the quoted string names the
   * field in that failure message.
   */
  public static void inject(ButterKnife.Finder finder, VerifyTerIngActivity activity, Object source)
  {
    activity.goBack = ((ImageView)finder.findRequiredView(source, R.id.iv_goback, "field 'goBack'"));
    activity.tvName = ((TextView)finder.findRequiredView(source, R.id.d_terminal_name, "field 'tvName'"));
    activity.tvAddress = ((TextView)finder.findRequiredView(source, R.id.d_terminal_addres, "field 'tvAddress'"));
    activity.tvMobile = ((TextView)finder.findRequiredView(source, R.id.d_terminal_phone, "field 'tvMobile'"));
    activity.dPhoto = ((ImageView)finder.findRequiredView(source, R.id.d_terminal_photo, "field 'dPhoto'"));
    activity.yesReview = ((Button)finder.findRequiredView(source, R.id.yes_review, "field 'yesReview'"));
    activity.noReview = ((Button)finder.findRequiredView(source, R.id.no_review, "field 'noReview'"));
    activity.cerComment = ((EditText)finder.findRequiredView(source, R.id.cer_comment_txt, "field 'cerComment'"));
    activity.salerName = ((TextView)finder.findRequiredView(source, R.id.d_terminal_salesman, "field 'salerName'"));
  }
  
  /**
   * Drops every view reference the activity holds, so any use of these fields after reset sees
   * null.
   */
  public static void reset(VerifyTerIngActivity activity)
  {
    activity.goBack = null;
    activity.tvName = null;
    activity.tvAddress = null;
    activity.tvMobile = null;
    activity.dPhoto = null;
    activity.yesReview = null;
    activity.noReview = null;
    activity.cerComment = null;
    activity.salerName = null;
  }
}
