/*
 * Binds the seven view fields of ChooseCCRangeNewActivity to views looked up by id in the given
 * source, and clears them again in reset.
 */
package com.renreria.ylg.choose_range.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;

public class ChooseCCRangeNewActivity$$ViewInjector {
  /**
   * Each lookup goes through ButterKnife's findRequiredView, which fails with the quoted field
   * description if the id is not in the layout. The result is then cast to the field's widget
   * type.
   */
  public static void inject(ButterKnife.Finder finder, final ChooseCCRangeNewActivity target, Object source) {
    target.ivGoback = (ImageView) finder.findRequiredView(source, R.id.iv_goback, "field 'ivGoback'");
    target.tabLayout = (TabLayout) finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.viewPager = (ViewPager) finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.tvChooseMessage = (TextView) finder.findRequiredView(source, R.id.tv_choose_message, "field 'tvChooseMessage'");
    target.btnConfirm = (Button) finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm'");
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    // No cast is needed here because changeApprove is declared as a plain View.
    target.changeApprove = finder.findRequiredView(source, R.id.change_approve, "field 'changeApprove'");
  }

  /**
   * Nulls every injected field, so the activity stops holding references to its views.
   */
  public static void reset(ChooseCCRangeNewActivity target) {
    target.ivGoback = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.tvChooseMessage = null;
    target.btnConfirm = null;
    target.tvTitle = null;
    target.changeApprove = null;
  }
}
