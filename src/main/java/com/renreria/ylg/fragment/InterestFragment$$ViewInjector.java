/*
 * Binds InterestFragment's single ListView field to the lv_listview view on inject, failing if
 * that id is missing under the source, and nulls it again on reset.
 */
package com.renreria.ylg.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;

public class InterestFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.renreria.ylg.fragment.InterestFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_listview, "field 'lvListview'");
    target.lvListview = (ListView) view;
  }

  public static void reset(com.renreria.ylg.fragment.InterestFragment target) {
    target.lvListview = null;
  }
}
