/*
 * Binds the views of CoinDetailActivity's layout to its package-private fields, and later clears
 * those fields again. inject looks up each resource id through the ButterKnife Finder, starting
 * from the given source, and casts the result to the field's declared type. reset sets the same
 * fields back to null. inject has to run after the activity's content view is set, because every
 * lookup is a required one. reset drops the references, so the views are no longer reachable
 * through the activity.
 */
package com.renreria.ylg.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;

public class CoinDetailActivity$$ViewInjector {
  /**
   * findRequiredView fails when the id is absent from source, and the quoted string names the
   * field in that error, so every id listed here must exist in activity_coin_detail. The single
   * local view is reused for each lookup. Each cast must match the widget the layout declares for
   * that id, or Java throws ClassCastException at that line. Later assignments do not depend on
   * earlier ones, so the order here only follows the field order in the activity.
   */
  public static void inject(ButterKnife.Finder finder, final com.renreria.ylg.activity.CoinDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_goback, "field 'ivGoback'");
    target.ivGoback = (ImageView) view;
    view = finder.findRequiredView(source, R.id.type_coin, "field 'coinType'");
    target.coinType = (TextView) view;
    view = finder.findRequiredView(source, R.id.coin_sum, "field 'coinSum'");
    target.coinSum = (TextView) view;
    view = finder.findRequiredView(source, R.id.bank_money, "field 'bankMoney'");
    target.bankMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.take_user, "field 'userName'");
    target.userName = (TextView) view;
    view = finder.findRequiredView(source, R.id.bank_name, "field 'bankName'");
    target.bankName = (TextView) view;
    view = finder.findRequiredView(source, R.id.bank_time, "field 'bankTime'");
    target.bankTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.coin_remark, "field 'coinRemark'");
    target.coinRemark = (TextView) view;
    // cashLayout, orderLayout and the other layout fields are cast to plain View. Any widget type
    // in the layout fits, and the activity only changes their visibility.
    view = finder.findRequiredView(source, R.id.cash_money_layout, "field 'cashLayout'");
    target.cashLayout = (View) view;
    view = finder.findRequiredView(source, R.id.order_layout, "field 'orderLayout'");
    target.orderLayout = (View) view;
    view = finder.findRequiredView(source, R.id.order_sn, "field 'orderSn'");
    target.orderSn = (TextView) view;
    view = finder.findRequiredView(source, R.id.order_time, "field 'orderTime'");
    target.orderTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.pay_time, "field 'payTime'");
    target.payTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.product_list, "field 'productList'");
    target.productList = (TextView) view;
    view = finder.findRequiredView(source, R.id.end_number, "field 'endNumber'");
    target.endNumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.have_cash_cion, "field 'haveCashCion'");
    target.haveCashCion = (TextView) view;
    view = finder.findRequiredView(source, R.id.wait_verify_tv, "field 'waitVerifyTv'");
    target.waitVerifyTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.wait_verify_img, "field 'waitVerifyImg'");
    target.waitVerifyImg = (ImageView) view;
    // The *Line fields are cast to TextView, so the layout must declare these ids as TextView or a
    // subclass. The activity only sets their background and visibility.
    view = finder.findRequiredView(source, R.id.wait_verify_line, "field 'waitVerifyLine'");
    target.waitVerifyLine = (TextView) view;
    view = finder.findRequiredView(source, R.id.remit_money_tv, "field 'remitMoneyTv'");
    target.remitMoneyTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.remit_money_img, "field 'remitMoneyImg'");
    target.remitMoneyImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.remit_money_line, "field 'remitMoneyLine'");
    target.remitMoneyLine = (TextView) view;
    view = finder.findRequiredView(source, R.id.wait_bank_tv, "field 'waitBankTv'");
    target.waitBankTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.wait_bank_img, "field 'waitBankImg'");
    target.waitBankImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.cash_success_img, "field 'cashSuccessImg'");
    target.cashSuccessImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.cash_success_tv, "field 'cashSuccessTv'");
    target.cashSuccessTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.cash_success_line, "field 'cashSuccessLine'");
    target.cashSuccessLine = (TextView) view;
    view = finder.findRequiredView(source, R.id.money_layout, "field 'moneyLayout'");
    target.moneyLayout = (View) view;
    // time1 to time5 are filled here one by one. The activity then puts them into tvTimeList in
    // the same order, so progress entry n ends up in the n-th of these views.
    view = finder.findRequiredView(source, R.id.time1, "field 'time1'");
    target.time1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.time2, "field 'time2'");
    target.time2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.time3, "field 'time3'");
    target.time3 = (TextView) view;
    view = finder.findRequiredView(source, R.id.time4, "field 'time4'");
    target.time4 = (TextView) view;
    view = finder.findRequiredView(source, R.id.time5, "field 'time5'");
    target.time5 = (TextView) view;
    view = finder.findRequiredView(source, R.id.gong_zi, "field 'gongZi'");
    target.gongZi = (TextView) view;
    view = finder.findRequiredView(source, R.id.shouru, "field 'shouRu'");
    target.shouRu = (TextView) view;
    view = finder.findRequiredView(source, R.id.xiang_mu, "field 'xiangMu'");
    target.xiangMu = (TextView) view;
    view = finder.findRequiredView(source, R.id.shang_pin, "field 'shangPin'");
    target.shangPin = (TextView) view;
    view = finder.findRequiredView(source, R.id.time_cancel, "field 'timeCancel'");
    target.timeCancel = (TextView) view;
    view = finder.findRequiredView(source, R.id.time_cancel_layout, "field 'timeCancelLayout'");
    target.timeCancelLayout = (View) view;
    view = finder.findRequiredView(source, R.id.doctor_name_layout, "field 'doctorNameLayout'");
    target.doctorNameLayout = (View) view;
    view = finder.findRequiredView(source, R.id.doctor_name, "field 'doctorName'");
    target.doctorName = (TextView) view;
    view = finder.findRequiredView(source, R.id.wanneng_name, "field 'wanNengName'");
    target.wanNengName = (TextView) view;
    view = finder.findRequiredView(source, R.id.medi_code_layout, "field 'codeLayout'");
    target.codeLayout = (View) view;
    view = finder.findRequiredView(source, R.id.medicine_name, "field 'medicineCode'");
    target.medicineCode = (TextView) view;
    // xiaDanTime is held as a View, not a TextView. The activity only hides it, in the scan
    // branch.
    view = finder.findRequiredView(source, R.id.xiadan_time, "field 'xiaDanTime'");
    target.xiaDanTime = (View) view;
    view = finder.findRequiredView(source, R.id.sao_name, "field 'saoName'");
    target.saoName = (TextView) view;
    // The quoted string only labels the field in the lookup's error message. The assignment on the
    // next line is what actually binds the view to saoNameLayou.
    view = finder.findRequiredView(source, R.id.sao_layout, "field 'saoNameLayou'");
    target.saoNameLayou = (View) view;
    view = finder.findRequiredView(source, R.id.lose_shenhe1, "field 'loseShenHe1'");
    target.loseShenHe1 = (View) view;
    view = finder.findRequiredView(source, R.id.lose_shenhe2, "field 'loseShenHe2'");
    target.loseShenHe2 = (View) view;
    view = finder.findRequiredView(source, R.id.lose_shenhe3, "field 'loseShenHe3'");
    target.loseShenHe3 = (View) view;
  }

  /**
   * Nulls every field that inject assigned, in the same order. A field added to inject also needs
   * a line here, or its view stays referenced. Any activity code that touches these fields after
   * reset gets a NullPointerException.
   */
  public static void reset(com.renreria.ylg.activity.CoinDetailActivity target) {
    target.ivGoback = null;
    target.coinType = null;
    target.coinSum = null;
    target.bankMoney = null;
    target.userName = null;
    target.bankName = null;
    target.bankTime = null;
    target.coinRemark = null;
    target.cashLayout = null;
    target.orderLayout = null;
    target.orderSn = null;
    target.orderTime = null;
    target.payTime = null;
    target.productList = null;
    target.endNumber = null;
    target.haveCashCion = null;
    target.waitVerifyTv = null;
    target.waitVerifyImg = null;
    target.waitVerifyLine = null;
    target.remitMoneyTv = null;
    target.remitMoneyImg = null;
    target.remitMoneyLine = null;
    target.waitBankTv = null;
    target.waitBankImg = null;
    target.cashSuccessImg = null;
    target.cashSuccessTv = null;
    target.cashSuccessLine = null;
    target.moneyLayout = null;
    target.time1 = null;
    target.time2 = null;
    target.time3 = null;
    target.time4 = null;
    target.time5 = null;
    target.gongZi = null;
    target.shouRu = null;
    target.xiangMu = null;
    target.shangPin = null;
    target.timeCancel = null;
    target.timeCancelLayout = null;
    target.doctorNameLayout = null;
    target.doctorName = null;
    target.wanNengName = null;
    target.codeLayout = null;
    target.medicineCode = null;
    target.xiaDanTime = null;
    target.saoName = null;
    target.saoNameLayou = null;
    target.loseShenHe1 = null;
    target.loseShenHe2 = null;
    target.loseShenHe3 = null;
  }
}
