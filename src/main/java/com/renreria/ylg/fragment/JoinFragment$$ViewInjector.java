/*
 * Binds the fragment's lvListview field to the view with id lv_listview when ButterKnife injects
 * it, and sets the field back to null on reset.
 */
package com.renreria.ylg.fragment;

import android.widget.ListView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;

public class JoinFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final JoinFragment target, Object source) {
    target.lvListview = (ListView) finder.findRequiredView(source, R.id.lv_listview, "field 'lvListview'");
  }

  public static void reset(JoinFragment target) {
    target.lvListview = null;
  }
}
