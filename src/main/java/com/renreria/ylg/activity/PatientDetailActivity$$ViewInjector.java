/*
 * Binds the activity's eight view fields to views found by resource id in source, and clears them
 * again: inject looks up and casts each view, and reset sets every field back to null, so the two
 * must list the same fields.
 */
package com.renreria.ylg.activity;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PatientDetailActivity$$ViewInjector {
  /**
   * findRequiredView fails with a message naming the quoted field when an id is absent, and the
   * cast fails if the view's class differs, e.g. iv_icon must be a CircleImageView.
   */
  public static void inject(ButterKnife.Finder finder, final com.renreria.ylg.activity.PatientDetailActivity target, Object source) {
    target.ivGoback = (ImageView) finder.findRequiredView(source, R.id.iv_goback, "field 'ivGoback'");
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.lvListview = (ListView) finder.findRequiredView(source, R.id.lv_listview, "field 'lvListview'");
    target.ivIcon = (CircleImageView) finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvSex = (TextView) finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
    target.tvAge = (TextView) finder.findRequiredView(source, R.id.tv_age, "field 'tvAge'");
    target.tvCredit = (TextView) finder.findRequiredView(source, R.id.tv_credit, "field 'tvCredit'");
  }

  public static void reset(com.renreria.ylg.activity.PatientDetailActivity target) {
    target.ivGoback = null;
    target.tvTitle = null;
    target.lvListview = null;
    target.ivIcon = null;
    target.tvName = null;
    target.tvSex = null;
    target.tvAge = null;
    target.tvCredit = null;
  }
}
