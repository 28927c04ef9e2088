/*
 * Binds the views of CashManageActivity's layout to its fields and clears them again. inject looks
 * up each required view in the given source by resource id, casts it to the field's declared type
 * and stores it on the target; reset sets those same fields back to null.
 */
package com.renreria.ylg.personal.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;
import com.renreria.ylg.util.MarqueeTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

// Generated code from Butter Knife. Do not modify!
public class CashManageActivity$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, so a layout that lacks any of these ids makes injection
   * fail, with the quoted field name in the error. The casts also require matching widget types in
   * the layout.
   */
  public static void inject(ButterKnife.Finder finder, final com.renreria.ylg.personal.activity.CashManageActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_goback, "field 'ivGoback'");
    target.ivGoback = view;
    view = finder.findRequiredView(source, R.id.lv_listview, "field 'lvListview'");
    target.lvListview = (ListView) view;
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.ll_can_cash, "field 'llCanCash'");
    target.llCanCash = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_had_cash, "field 'llHadCash'");
    target.llHadCash = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_income, "field 'tvIncome'");
    target.tvIncome = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_had_cash, "field 'tvHadCash'");
    target.tvHadCash = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_can_cash, "field 'tvCanCash'");
    target.tvCanCash = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_payment, "field 'tvPayment'");
    target.tvPayment = (TextView) view;
    view = finder.findRequiredView(source, R.id.marqueetextview, "field 'marqueetextview'");
    target.marqueetextview = (MarqueeTextView) view;
    view = finder.findRequiredView(source, R.id.ll_beijing, "field 'llBeijing'");
    target.llBeijing = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.arrears, "field 'arrears'");
    target.arrears = (TextView) view;
    // The id ll_cashmanage_passablecash is stored in hadCoin and cast to TextView, so that element
    // must be a TextView in the layout.
    view = finder.findRequiredView(source, R.id.ll_cashmanage_passablecash, "field 'hadCoin'");
    target.hadCoin = (TextView) view;
  }

  /**
   * Nulls the same fields that inject sets, so that later access to the bound views finds null
   * rather than the old views.
   */
  public static void reset(com.renreria.ylg.personal.activity.CashManageActivity target) {
    target.ivGoback = null;
    target.lvListview = null;
    target.refreshLayout = null;
    target.llCanCash = null;
    target.llHadCash = null;
    target.tvIncome = null;
    target.tvHadCash = null;
    target.tvCanCash = null;
    target.tvPayment = null;
    target.marqueetextview = null;
    target.llBeijing = null;
    target.arrears = null;
    target.hadCoin = null;
  }
}
