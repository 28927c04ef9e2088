/*
 * ButterKnife binder for OrderTroublesActivity: inject looks up two views in source and stores
 * them in the activity's fields, and reset nulls both fields again.
 */
package com.renreria.ylg.activity;

import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;

public class OrderTroublesActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OrderTroublesActivity target, Object source) {
    // The string names the field so that a failed lookup can say which binding is missing; the
    // cast must match the ImageView field type.
    target.ivGoback = (ImageView) finder.findRequiredView(source, R.id.iv_goback, "field 'ivGoback'");
    target.lvListview = (ListView) finder.findRequiredView(source, R.id.lv_listview, "field 'lvListview'");
  }

  public static void reset(OrderTroublesActivity target) {
    target.ivGoback = null;
    target.lvListview = null;
  }
}
