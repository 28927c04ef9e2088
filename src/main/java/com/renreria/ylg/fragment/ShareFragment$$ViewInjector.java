/*
 * Binds the lv_listview view from the source into ShareFragment's list field, and clears that
 * field again on reset.
 */
package com.renreria.ylg.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;

public class ShareFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ShareFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_listview, "field 'lvListview'");
    target.lvListview = (ListView) view;
  }

  public static void reset(ShareFragment target) {
    target.lvListview = null;
  }
}
