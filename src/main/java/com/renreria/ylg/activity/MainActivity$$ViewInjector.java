/*
 * Binds the bottom-tab views of MainActivity to its fields and clears them again. inject looks up
 * each view by resource id in the given source, casts it and stores it in the matching field.
 * reset sets the same fifteen fields back to null. MainActivity reaches inject through
 * ButterKnife.inject(this) in onCreate, after setContentView has built the layout that holds these
 * ids.
 */
package com.renreria.ylg.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;

public class MainActivity$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, which throws with the quoted field description in
   * its message when the id is absent. A layout that lacks any one of these ids therefore stops
   * injection at that view. Each cast requires the found view to be the declared ImageView,
   * TextView or LinearLayout.
   */
  public static void inject(ButterKnife.Finder finder, final com.renreria.ylg.activity.MainActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_tabbottom1_icon, "field 'ivTabbottom1Icon'");
    target.ivTabbottom1Icon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_tabbottom1_text, "field 'tvTabbottom1Text'");
    target.tvTabbottom1Text = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_tabbottom1, "field 'llTabbottom1'");
    target.llTabbottom1 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_tabbottom2_icon, "field 'ivTabbottom2Icon'");
    target.ivTabbottom2Icon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_tabbottom2_text, "field 'tvTabbottom2Text'");
    target.tvTabbottom2Text = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_tabbottom2, "field 'llTabbottom2'");
    target.llTabbottom2 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_tabbottom3_icon, "field 'ivTabbottom3Icon'");
    target.ivTabbottom3Icon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_tabbottom3_text, "field 'tvTabbottom3Text'");
    target.tvTabbottom3Text = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_tabbottom3, "field 'llTabbottom3'");
    target.llTabbottom3 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_tabbottom4_icon, "field 'ivTabbottom4Icon'");
    target.ivTabbottom4Icon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_tabbottom4_text, "field 'tvTabbottom4Text'");
    target.tvTabbottom4Text = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_tabbottom4, "field 'llTabbottom4'");
    target.llTabbottom4 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_tabbottom5_icon, "field 'ivTabbottom5Icon'");
    target.ivTabbottom5Icon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_tabbottom5_text, "field 'tvTabbottom5Text'");
    target.tvTabbottom5Text = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_tabbottom5, "field 'llTabbottom5'");
    target.llTabbottom5 = (LinearLayout) view;
  }

  /**
   * Clears all fifteen view references so that the activity no longer holds them. Any later
   * dereference of these fields in MainActivity fails with a NullPointerException until inject
   * runs again.
   */
  public static void reset(com.renreria.ylg.activity.MainActivity target) {
    target.ivTabbottom1Icon = null;
    target.tvTabbottom1Text = null;
    target.llTabbottom1 = null;
    target.ivTabbottom2Icon = null;
    target.tvTabbottom2Text = null;
    target.llTabbottom2 = null;
    target.ivTabbottom3Icon = null;
    target.tvTabbottom3Text = null;
    target.llTabbottom3 = null;
    target.ivTabbottom4Icon = null;
    target.tvTabbottom4Text = null;
    target.llTabbottom4 = null;
    target.ivTabbottom5Icon = null;
    target.tvTabbottom5Text = null;
    target.llTabbottom5 = null;
  }
}
