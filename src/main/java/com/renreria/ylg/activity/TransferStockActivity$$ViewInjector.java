/*
 * Binds TransferStockActivity's five views by id into its fields and clears them again in reset.
 * findRequiredView fails if an id is missing from the layout. noBack and transfer stay plain
 * Views, while the others are cast to ImageView or TextView. No click listeners are attached here,
 * because the activity wires its own.
 */
package com.renreria.ylg.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;

public class TransferStockActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TransferStockActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.no_back, "field 'noBack'");
    target.noBack = view;
    view = finder.findRequiredView(source, R.id.user_headimg, "field 'userHead'");
    target.userHead = (ImageView) view;
    view = finder.findRequiredView(source, R.id.transfer_stork, "field 'transfer'");
    target.transfer = view;
    view = finder.findRequiredView(source, R.id.saler_phone, "field 'salerPhone'");
    target.salerPhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.transfer_library, "field 'transferName'");
    target.transferName = (TextView) view;
  }

  public static void reset(TransferStockActivity target) {
    target.noBack = null;
    target.userHead = null;
    target.transfer = null;
    target.salerPhone = null;
    target.transferName = null;
  }
}
