/*
 * Binds the activity's four view fields by looking up each layout id in the given source through
 * the ButterKnife finder, and clears them again in reset. Inject needs the layout already set,
 * because every lookup is a required one.
 */
package com.renreria.ylg.activity;

import butterknife.ButterKnife;

import com.renreria.ylg.R;

public class TakeBackSallerActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.renreria.ylg.activity.TakeBackSallerActivity target, Object source) {
    target.goBack = (android.widget.ImageView) finder.findRequiredView(source, R.id.goback_iv, "field 'goBack'");
    target.chooseSallerList = (android.widget.ListView) finder.findRequiredView(source, R.id.choose_saller, "field 'chooseSallerList'");
    target.tvMessage = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_choose_message, "field 'tvMessage'");
    target.btnConfirm = (android.widget.Button) finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm'");
  }

  /**
   * Nulls every bound field so the activity no longer holds its views after reset.
   */
  public static void reset(com.renreria.ylg.activity.TakeBackSallerActivity target) {
    target.goBack = null;
    target.chooseSallerList = null;
    target.tvMessage = null;
    target.btnConfirm = null;
  }
}
