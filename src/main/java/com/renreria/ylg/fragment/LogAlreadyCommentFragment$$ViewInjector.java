/*
 * Binds the fragment's list view and parent layout by resource id, then clears both again;
 * findRequiredView receives each field's name for its error message.
 */
package com.renreria.ylg.fragment;

import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;

public class LogAlreadyCommentFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.renreria.ylg.fragment.LogAlreadyCommentFragment target, Object source) {
    target.lvListview = (ListView) finder.findRequiredView(source, R.id.lv_listview, "field 'lvListview'");
    target.parent = (LinearLayout) finder.findRequiredView(source, R.id.parent, "field 'parent'");
  }

  /**
   * Nulls both fields so the fragment keeps no views after its view is torn down.
   */
  public static void reset(com.renreria.ylg.fragment.LogAlreadyCommentFragment target) {
    target.lvListview = null;
    target.parent = null;
  }
}
