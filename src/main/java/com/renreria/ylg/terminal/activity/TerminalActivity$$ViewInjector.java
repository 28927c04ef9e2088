/*
 * Wires TerminalActivity's view fields to the views found by id in the given source, and clears
 * them again. inject looks up each view with findRequiredView, whose description string names the
 * field (and method) in the error raised when that view is missing. Three of the views also get a
 * listener that forwards the click to target.onClick, where a switch on the view id picks the
 * action. reset sets every field injected here back to null, so anything that reads these fields
 * after reset sees null.
 */
package com.renreria.ylg.terminal.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TerminalActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TerminalActivity target, Object source) {
    View view;
    target.goBack = (ImageView) finder.findRequiredView(source, R.id.iv_goback, "field 'goBack'");
    target.lvListview = (ListView) finder.findRequiredView(source, R.id.lv_listview, "field 'lvListview'");
    target.mFilterContentView = (SmartRefreshLayout) finder.findRequiredView(source, R.id.mFilterContentView, "field 'mFilterContentView'");
    // One lookup serves both the imgHistory field and its click listener, so the view is held in a
    // local before the cast.
    view = finder.findRequiredView(source, R.id.img_history, "field 'imgHistory' and method 'onClick'");
    target.imgHistory = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.transfer_an, "field 'addTerm' and method 'onClick'");
    target.addTerm = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.terminal_seach, "field 'termSeach' and method 'onClick'");
    target.termSeach = view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    target.hideTermail = (TextView) finder.findRequiredView(source, R.id.hide_termail, "field 'hideTermail'");
  }

  public static void reset(TerminalActivity target) {
    target.goBack = null;
    target.lvListview = null;
    target.mFilterContentView = null;
    target.imgHistory = null;
    target.addTerm = null;
    target.termSeach = null;
    target.hideTermail = null;
  }
}
