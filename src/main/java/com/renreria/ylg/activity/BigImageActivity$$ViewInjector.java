/*
 * Binds BigImageActivity's delImg button and bigImg view by id through the finder, naming the
 * field if a view is missing; reset nulls both fields.
 */
package com.renreria.ylg.activity;

import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;

public class BigImageActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.renreria.ylg.activity.BigImageActivity target, Object source) {
    target.delImg = (ImageButton) finder.findRequiredView(source, R.id.del_img, "field 'delImg'");
    target.bigImg = (ImageView) finder.findRequiredView(source, R.id.big_img, "field 'bigImg'");
  }

  public static void reset(com.renreria.ylg.activity.BigImageActivity target) {
    target.delImg = null;
    target.bigImg = null;
  }
}
