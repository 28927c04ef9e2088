/*
 * Binds the two views SettledDoctorActivity reads, the back arrow and the list, into its annotated
 * fields by id, and clears them again in reset; each lookup is required, so inject must run after
 * the layout is set.
 */
package com.renreria.ylg.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;

public class SettledDoctorActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SettledDoctorActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_goback, "field 'ivGoback'");
    target.ivGoback = (ImageView) view;
    view = finder.findRequiredView(source, R.id.lv_listview, "field 'lvListview'");
    target.lvListview = (ListView) view;
  }

  public static void reset(SettledDoctorActivity target) {
    target.ivGoback = null;
    target.lvListview = null;
  }
}
