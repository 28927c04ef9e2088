/*
 * Binds the single image view of OutWorkSignGridAdapter.ViewHolder by id, failing with the field
 * name if the view is missing; reset clears that reference.
 */
package com.renreria.ylg.adapter;

import butterknife.ButterKnife;

import com.renreria.ylg.R;
import com.renreria.ylg.view.SquareImageView;

public class OutWorkSignGridAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OutWorkSignGridAdapter.ViewHolder target, Object source) {
    target.ivImagepickerAdd = (SquareImageView) finder.findRequiredView(source, R.id.iv_imagepicker_add, "field 'ivImagepickerAdd'");
  }

  public static void reset(OutWorkSignGridAdapter.ViewHolder target) {
    target.ivImagepickerAdd = null;
  }
}
