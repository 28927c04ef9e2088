/*
 * Connects the fragment's ListView and add-location ImageView to views found by resource id in the
 * given source, with the finder handling a missing view, and forwards image clicks to the
 * fragment's onClick.
 */
package com.renreria.ylg.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;

public class TerminalFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.renreria.ylg.fragment.TerminalFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_listview, "field 'lvListview'");
    target.lvListview = (ListView) view;
    view = finder.findRequiredView(source, R.id.img_add_location, "field 'imgAddLocation' and method 'onClick'");
    target.imgAddLocation = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onClick(clicked);
        }
      });
  }

  /**
   * Nulls both bound fields so the fragment stops holding references to views that
   * ButterKnife.inject attached.
   */
  public static void reset(com.renreria.ylg.fragment.TerminalFragment target) {
    target.lvListview = null;
    target.imgAddLocation = null;
  }
}
