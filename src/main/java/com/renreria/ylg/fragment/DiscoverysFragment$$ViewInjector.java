/*
 * Binds DiscoverysFragment's listPromotion field to the list_promotion view under the given
 * source; reset sets the field back to null so the old view is no longer held.
 */
package com.renreria.ylg.fragment;

import android.widget.ListView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;

public class DiscoverysFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.renreria.ylg.fragment.DiscoverysFragment target, Object source) {
    target.listPromotion = (ListView) finder.findRequiredView(source, R.id.list_promotion, "field 'listPromotion'");
  }

  public static void reset(com.renreria.ylg.fragment.DiscoverysFragment target) {
    target.listPromotion = null;
  }
}
