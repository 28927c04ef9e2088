/*
 * Binds the choose-range screen's widgets to the activity's fields. inject looks up each of the
 * ten views by resource id through the ButterKnife finder and casts it to its field's type, and
 * reset clears the same ten fields so the activity stops holding the views.
 */
package com.renreria.ylg.choose_range.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;

public class ChooseCCRangeActivity$$ViewInjector {
  /**
   * Must run before any activity code reads these fields. changeApprove is stored as a plain View
   * with no cast, and every other result is cast to its declared widget class. The quoted field
   * text goes to the finder along with each id, for use in its error message.
   */
  public static void inject(ButterKnife.Finder finder, final com.renreria.ylg.choose_range.activity.ChooseCCRangeActivity target, Object source) {
    target.ivGoback = (ImageView) finder.findRequiredView(source, R.id.iv_goback, "field 'ivGoback'");
    target.tabLayout = (TabLayout) finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.viewPager = (ViewPager) finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.tvChooseMessage = (TextView) finder.findRequiredView(source, R.id.tv_choose_message, "field 'tvChooseMessage'");
    target.ll_choose_message = (LinearLayout) finder.findRequiredView(source, R.id.ll_choose_message, "field 'll_choose_message'");
    target.btnConfirm = (Button) finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm'");
    target.iv_arrow = (ImageView) finder.findRequiredView(source, R.id.iv_arrow, "field 'iv_arrow'");
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.changeApprove = finder.findRequiredView(source, R.id.change_approve, "field 'changeApprove'");
    target.rl_progress = (RelativeLayout) finder.findRequiredView(source, R.id.rl_progress, "field 'rl_progress'");
  }

  /**
   * Nulls the same fields in the same order, so every reference assigned by inject is dropped.
   */
  public static void reset(com.renreria.ylg.choose_range.activity.ChooseCCRangeActivity target) {
    target.ivGoback = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.tvChooseMessage = null;
    target.ll_choose_message = null;
    target.btnConfirm = null;
    target.iv_arrow = null;
    target.tvTitle = null;
    target.changeApprove = null;
    target.rl_progress = null;
  }
}
