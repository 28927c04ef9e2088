/*
 * Looks up the back button and the list view of HelpActivity by id and assigns them to its fields;
 * reset sets both fields back to null.
 */
package com.renreria.ylg.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;

public class HelpActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final HelpActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_go_back, "field 'ivGoBack'");
    target.ivGoBack = (ImageView) view;
    view = finder.findRequiredView(source, R.id.lv_listview, "field 'lvListview'");
    target.lvListview = (ListView) view;
  }

  public static void reset(HelpActivity target) {
    target.ivGoBack = null;
    target.lvListview = null;
  }
}
