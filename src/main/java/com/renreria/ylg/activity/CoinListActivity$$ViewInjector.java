/*
 * Binds CoinListActivity's four required views by id for ButterKnife. inject casts each view found
 * in source into its activity field, and reset nulls the same four fields when the activity is
 * destroyed.
 */
package com.renreria.ylg.activity;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;

public class CoinListActivity$$ViewInjector
{
  /**
   * The quoted text names the field in the error raised when a view is absent.
   */
  public static void inject(ButterKnife.Finder finder, CoinListActivity activity, Object source)
  {
    activity.goBack = ((ImageView)finder.findRequiredView(source, R.id.iv_goback, "field 'goBack'"));
    activity.listCoin = ((ListView)finder.findRequiredView(source, R.id.list_coin, "field 'listCoin'"));
    activity.orderMan = ((TextView)finder.findRequiredView(source, R.id.order_man, "field 'orderMan'"));
    activity.orderNum = ((TextView)finder.findRequiredView(source, R.id.order_num, "field 'orderNum'"));
  }
  
  public static void reset(CoinListActivity activity)
  {
    activity.goBack = null;
    activity.listCoin = null;
    activity.orderMan = null;
    activity.orderNum = null;
  }
}
