/*
 * Binds VerifyTerHisDeitalActivity's seven views by id and clears them again. inject finds each
 * required view on the source, casts it and assigns the matching field; reset nulls the same
 * seven. It must run after the layout is inflated.
 */
package com.renreria.ylg.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;

public class VerifyTerHisDeitalActivity$$ViewInjector {
  /**
   * A missing id makes findRequiredView throw, with the quoted field name in its message. A view
   * of another type fails at its cast.
   */
  public static void inject(ButterKnife.Finder finder, final VerifyTerHisDeitalActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_goback, "field 'goBack'");
    target.goBack = (ImageView) view;
    view = finder.findRequiredView(source, R.id.d_terminal_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.d_terminal_addres, "field 'tvAddress'");
    target.tvAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.d_terminal_phone, "field 'tvMobile'");
    target.tvMobile = (TextView) view;
    view = finder.findRequiredView(source, R.id.d_terminal_photo, "field 'dPhoto'");
    target.dPhoto = (ImageView) view;
    view = finder.findRequiredView(source, R.id.cer_comment, "field 'cerComment'");
    target.cerComment = (TextView) view;
    view = finder.findRequiredView(source, R.id.d_terminal_salesman, "field 'salesName'");
    target.salesName = (TextView) view;
  }

  public static void reset(VerifyTerHisDeitalActivity target) {
    target.goBack = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvMobile = null;
    target.dPhoto = null;
    target.cerComment = null;
    target.salesName = null;
  }
}
