/*
 * Binds the views of StorkBackActivity's layout to that activity's package-visible fields and
 * clears them again. inject looks up nine ids through the ButterKnife finder from the given source
 * and stores each view in its matching field. It casts to TextView, ListView, ImageView or Button
 * where the field needs that type. reset sets the same nine fields back to null.
 */
package com.renreria.ylg.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;

public class StorkBackActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.renreria.ylg.activity.StorkBackActivity target, Object source) {
    View view;
    // Three ids stay plain View because transferView, transferHide and viewHide are only clicked,
    // shown or hidden. The quoted text names the field in the finder's message when a required
    // view is absent.
    view = finder.findRequiredView(source, R.id.transfer_view, "field 'transferView'");
    target.transferView = view;
    view = finder.findRequiredView(source, R.id.transfer_library, "field 'salerName'");
    target.salerName = (TextView) view;
    view = finder.findRequiredView(source, R.id.saler_phone, "field 'salerPhone'");
    target.salerPhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.lv_comeback, "field 'storkBack'");
    target.storkBack = (ListView) view;
    view = finder.findRequiredView(source, R.id.transfer_move, "field 'transferHide'");
    target.transferHide = view;
    view = finder.findRequiredView(source, R.id.view_hide, "field 'viewHide'");
    target.viewHide = view;
    view = finder.findRequiredView(source, R.id.user_headimg, "field 'userHead'");
    target.userHead = (ImageView) view;
    view = finder.findRequiredView(source, R.id.bt_zhuanhuo, "field 'comeBack'");
    target.comeBack = (Button) view;
    view = finder.findRequiredView(source, R.id.iv_goback, "field 'goBack'");
    target.goBack = (ImageView) view;
  }

  public static void reset(com.renreria.ylg.activity.StorkBackActivity target) {
    target.transferView = null;
    target.salerName = null;
    target.salerPhone = null;
    target.storkBack = null;
    target.transferHide = null;
    target.viewHide = null;
    target.userHead = null;
    target.comeBack = null;
    target.goBack = null;
  }
}
