/*
 * Binds EventDetailActivity's back icon and check-people button to its fields by resource ID;
 * reset nulls both. inject has to follow setContentView so the IDs resolve in the activity's
 * layout.
 */
package com.renreria.ylg.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;

public class EventDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.renreria.ylg.activity.EventDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_goback, "field 'ivGoback'");
    target.ivGoback = (ImageView) view;
    view = finder.findRequiredView(source, R.id.btn_check_people, "field 'btnCheckPeople'");
    target.btnCheckPeople = (Button) view;
  }

  public static void reset(com.renreria.ylg.activity.EventDetailActivity target) {
    target.ivGoback = null;
    target.btnCheckPeople = null;
  }
}
