/*
 * Binds the back icon, the done text and the name input of EditNameActivity to its fields by
 * resource ID; reset sets all three to null. inject must run once the activity's content view
 * exists.
 */
package com.renreria.ylg.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;

public class EditNameActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.renreria.ylg.activity.EditNameActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_goback, "field 'ivGoback'");
    target.ivGoback = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_done, "field 'tvDone'");
    target.tvDone = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_new_name, "field 'etNewName'");
    target.etNewName = (EditText) view;
  }

  public static void reset(com.renreria.ylg.activity.EditNameActivity target) {
    target.ivGoback = null;
    target.tvDone = null;
    target.etNewName = null;
  }
}
