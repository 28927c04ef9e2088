/*
 * Binds the back icon and the list view of the drug-flow list screen to their resource ids, and
 * reset clears both fields. inject must run after the layout is set.
 */
package com.renreria.ylg.activity;

import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;

public class DrugFlowListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.renreria.ylg.activity.DrugFlowListActivity target, Object source) {
    target.ivGoback = (ImageView) finder.findRequiredView(source, R.id.iv_goback, "field 'ivGoback'");
    target.lvListview = (ListView) finder.findRequiredView(source, R.id.lv_listview, "field 'lvListview'");
  }

  public static void reset(com.renreria.ylg.activity.DrugFlowListActivity target) {
    target.ivGoback = null;
    target.lvListview = null;
  }
}
