/*
 * Binds the fragment's lvListview field to the required lv_listview view found in the given
 * source, and sets it back to null on reset.
 */
package com.renreria.ylg.fragment;

import android.widget.ListView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;

// Generated code from Butter Knife. Do not modify!
public class LogFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LogFragment target, Object source) {
    target.lvListview = (ListView) finder.findRequiredView(source, R.id.lv_listview, "field 'lvListview'");
  }

  public static void reset(LogFragment target) {
    target.lvListview = null;
  }
}
