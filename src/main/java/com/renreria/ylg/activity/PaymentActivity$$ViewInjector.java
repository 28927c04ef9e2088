/*
 * Binds the twelve views that PaymentActivity uses, given a finder and a source to search. inject
 * looks up each resource id and casts the result to the field's declared widget type. reset clears
 * the same fields, in the same order, back to null. Each id here must match the @InjectView id on
 * the matching PaymentActivity field.
 */
package com.renreria.ylg.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;
import com.renreria.ylg.view.ScanScrollView;
import com.renreria.ylg.view.ToggleButton;

public class PaymentActivity$$ViewInjector {
  /**
   * Each findRequiredView call takes a quoted field description. That description names the field
   * in the error raised when the id is missing from the inflated layout. One missing view
   * therefore stops the binding at that line.
   */
  public static void inject(ButterKnife.Finder finder, final com.renreria.ylg.activity.PaymentActivity target, Object source) {
    target.ivGoback = (ImageView) finder.findRequiredView(source, R.id.iv_goback, "field 'ivGoback'");
    target.textView4 = (TextView) finder.findRequiredView(source, R.id.textView4, "field 'textView4'");
    target.tvMaijiaName = (TextView) finder.findRequiredView(source, R.id.tv_maijia_name, "field 'tvMaijiaName'");
    target.tvJiziName = (TextView) finder.findRequiredView(source, R.id.tv_jizi_name, "field 'tvJiziName'");
    target.lvListview1 = (ListView) finder.findRequiredView(source, R.id.lv_listview1, "field 'lvListview1'");
    target.btQuerenzhifu = (Button) finder.findRequiredView(source, R.id.bt_querenzhifu, "field 'btQuerenzhifu'");
    target.mToggleButton01 = (ToggleButton) finder.findRequiredView(source, R.id.mToggleButton01, "field 'mToggleButton01'");
    target.scroll = (ScanScrollView) finder.findRequiredView(source, R.id.scroll, "field 'scroll'");
    target.tvShequbiCouunt = (TextView) finder.findRequiredView(source, R.id.tv_shequbi_couunt, "field 'tvShequbiCouunt'");
    target.tvShequbiCount1 = (TextView) finder.findRequiredView(source, R.id.tv_shequbi_count1, "field 'tvShequbiCount1'");
    target.tvShequbiYuan1 = (TextView) finder.findRequiredView(source, R.id.tv_shequbi_yuan1, "field 'tvShequbiYuan1'");
    target.llLll = (LinearLayout) finder.findRequiredView(source, R.id.ll_lll, "field 'llLll'");
  }

  /**
   * Drops every view reference. After this call, any access to these fields throws a
   * NullPointerException until inject runs again.
   */
  public static void reset(com.renreria.ylg.activity.PaymentActivity target) {
    target.ivGoback = null;
    target.textView4 = null;
    target.tvMaijiaName = null;
    target.tvJiziName = null;
    target.lvListview1 = null;
    target.btQuerenzhifu = null;
    target.mToggleButton01 = null;
    target.scroll = null;
    target.tvShequbiCouunt = null;
    target.tvShequbiCount1 = null;
    target.tvShequbiYuan1 = null;
    target.llLll = null;
  }
}
