/*
 * ButterKnife binder for PatientCaseInfoActivity: inject stores the lv_listview view in
 * lvListview, and reset sets that field back to null.
 */
package com.renreria.ylg.activity;

import android.widget.ListView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;

public class PatientCaseInfoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PatientCaseInfoActivity target, Object source) {
    target.lvListview = (ListView) finder.findRequiredView(source, R.id.lv_listview, "field 'lvListview'");
  }

  public static void reset(PatientCaseInfoActivity target) {
    target.lvListview = null;
  }
}
