/*
 * Binds MyEventFragment's list view by id through ButterKnife's finder, which fails if the view is
 * missing, and sets the field back to null on reset.
 */
package com.renreria.ylg.fragment;

import android.widget.ListView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;

public class MyEventFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.renreria.ylg.fragment.MyEventFragment target, Object source) {
    target.lvListview = (ListView) finder.findRequiredView(source, R.id.lv_listview, "field 'lvListview'");
  }

  public static void reset(com.renreria.ylg.fragment.MyEventFragment target) {
    target.lvListview = null;
  }
}
