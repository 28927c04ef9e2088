/*
 * Binds the withdrawal-detail layout's views into WithdrawInfoActivity's fields and releases them.
 * inject finds each required view by id in source, casts it to the field's widget type and stores
 * it. It also attaches a click listener to the back row that forwards the clicked view to the
 * activity's onClick. reset sets all eleven fields back to null but leaves that listener on the
 * view.
 */
package com.renreria.ylg.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;

public class WithdrawInfoActivity$$ViewInjector
{
  /**
   * target is final so the anonymous listener can capture it; findRequiredView fails with the
   * quoted description when an id is absent.
   */
  public static void inject(ButterKnife.Finder finder, final WithdrawInfoActivity target, Object source)
  {
    target.llCashdetailGoback = ((LinearLayout)finder.findRequiredView(source, R.id.ll_cashdetail_goback, "field 'llCashdetailGoback' and method 'onClick'"));
    // Only the back row gets a listener, matching the single @OnClick id in the activity; it
    // passes the clicked view so onClick can check its id.
    target.llCashdetailGoback.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        target.onClick(view);
      }
    });
    target.tvBankcardBankname = ((TextView)finder.findRequiredView(source, R.id.tv_bankcard_bankname, "field 'tvBankcardBankname'"));
    target.textView6 = ((TextView)finder.findRequiredView(source, R.id.textView6, "field 'textView6'"));
    target.tvBankcardLastnumber = ((TextView)finder.findRequiredView(source, R.id.tv_bankcard_lastnumber, "field 'tvBankcardLastnumber'"));
    target.tvStatus = ((TextView)finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'"));
    target.tvCredit = ((TextView)finder.findRequiredView(source, R.id.tv_credit, "field 'tvCredit'"));
    target.tvNameShoukuan = ((TextView)finder.findRequiredView(source, R.id.tv_name_shoukuan, "field 'tvNameShoukuan'"));
    target.tvCreditZhuagntai = ((TextView)finder.findRequiredView(source, R.id.tv_credit_zhuagntai, "field 'tvCreditZhuagntai'"));
    target.tvCreditTime = ((TextView)finder.findRequiredView(source, R.id.tv_credit_time, "field 'tvCreditTime'"));
    target.tvCreditTime1 = ((TextView)finder.findRequiredView(source, R.id.tv_credit_time1, "field 'tvCreditTime1'"));
    target.tvCreditBeizhu = ((TextView)finder.findRequiredView(source, R.id.tv_credit_beizhu, "field 'tvCreditBeizhu'"));
  }
  
  /**
   * Clears the field references only; the back row keeps its listener, which still holds target.
   */
  public static void reset(WithdrawInfoActivity target)
  {
    target.llCashdetailGoback = null;
    target.tvBankcardBankname = null;
    target.textView6 = null;
    target.tvBankcardLastnumber = null;
    target.tvStatus = null;
    target.tvCredit = null;
    target.tvNameShoukuan = null;
    target.tvCreditZhuagntai = null;
    target.tvCreditTime = null;
    target.tvCreditTime1 = null;
    target.tvCreditBeizhu = null;
  }
}
