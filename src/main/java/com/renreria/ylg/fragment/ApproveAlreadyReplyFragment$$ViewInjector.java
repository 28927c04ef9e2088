/*
 * Looks up the list view and the root layout of ApproveAlreadyReplyFragment by id in an inflated
 * view, and fails through ButterKnife if either is missing. reset clears both fields once the
 * fragment's view is destroyed.
 */
package com.renreria.ylg.fragment;

import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;

public class ApproveAlreadyReplyFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.renreria.ylg.fragment.ApproveAlreadyReplyFragment target, Object source) {
    target.lvListview = (ListView) finder.findRequiredView(source, R.id.lv_listview, "field 'lvListview'");
    target.parent = (LinearLayout) finder.findRequiredView(source, R.id.parent, "field 'parent'");
  }

  public static void reset(com.renreria.ylg.fragment.ApproveAlreadyReplyFragment target) {
    target.lvListview = null;
    target.parent = null;
  }
}
