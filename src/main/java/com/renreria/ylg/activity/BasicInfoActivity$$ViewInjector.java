/*
 * Binds the views of BasicInfoActivity's layout to its fields and can clear them again. inject
 * looks up each id in source through the finder, casts the view and stores it on target.
 * findRequiredView is given a text naming the field, so a missing view can be reported by name.
 * The ll_signature view is also given a click listener that calls target.onViewClicked. reset
 * nulls the same nine fields that inject filled.
 */
package com.renreria.ylg.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BasicInfoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.renreria.ylg.activity.BasicInfoActivity target, Object source) {
    target.ivGoback = (ImageView) finder.findRequiredView(source, R.id.iv_goback, "field 'ivGoback'");
    target.llIcon = (LinearLayout) finder.findRequiredView(source, R.id.ll_icon, "field 'llIcon'");
    target.llName = (LinearLayout) finder.findRequiredView(source, R.id.ll_name, "field 'llName'");
    target.llSex = (LinearLayout) finder.findRequiredView(source, R.id.ll_sex, "field 'llSex'");
    target.ivIcon = (CircleImageView) finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.tvUserName = (TextView) finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserSex = (TextView) finder.findRequiredView(source, R.id.tv_user_sex, "field 'tvUserSex'");
    target.tvSignature = (TextView) finder.findRequiredView(source, R.id.tv_signature, "field 'tvSignature'");
    View view;
    // ll_signature is kept in a local so that the same lookup can be stored in the field and also
    // receive a listener.
    view = finder.findRequiredView(source, R.id.ll_signature, "field 'llSignature' and method 'onViewClicked'");
    target.llSignature = (LinearLayout) view;
    // BasicInfoActivity.setListeners runs after inject and calls setOnClickListener on this view
    // again; a view keeps one click listener, so this one is replaced there.
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
        View p0
      ) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Sets to null every field that inject assigns, so the activity holds no view references after
   * reset.
   */
  public static void reset(com.renreria.ylg.activity.BasicInfoActivity target) {
    target.ivGoback = null;
    target.llIcon = null;
    target.llName = null;
    target.llSex = null;
    target.ivIcon = null;
    target.tvUserName = null;
    target.tvUserSex = null;
    target.tvSignature = null;
    target.llSignature = null;
  }
}
