/*
 * Binds the back-arrow ImageView from the layout onto ConversationListActivity's ivGoback field
 * when injected, and sets that field back to null on reset.
 */
package com.renreria.ylg.activity;

import android.widget.ImageView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;

public class ConversationListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ConversationListActivity target, Object source) {
    target.ivGoback = (ImageView) finder.findRequiredView(source, R.id.iv_goback, "field 'ivGoback'");
  }

  public static void reset(ConversationListActivity target) {
    target.ivGoback = null;
  }
}
