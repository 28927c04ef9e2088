/*
 * Binds two views of ApproveWaitForReplyFragment. inject looks up lv_listview and parent in source
 * through finder as required views and casts them into the target's fields, and reset sets both
 * fields back to null.
 */
package com.renreria.ylg.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;

public class ApproveWaitForReplyFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.renreria.ylg.fragment.ApproveWaitForReplyFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_listview, "field 'lvListview'");
    target.lvListview = (ListView) view;
    view = finder.findRequiredView(source, R.id.parent, "field 'parent'");
    target.parent = (LinearLayout) view;
  }

  public static void reset(com.renreria.ylg.fragment.ApproveWaitForReplyFragment target) {
    target.lvListview = null;
    target.parent = null;
  }
}
