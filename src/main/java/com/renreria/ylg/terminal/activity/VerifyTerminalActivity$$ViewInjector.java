/*
 * Binds the three view fields of VerifyTerminalActivity: inject looks up each id in source through
 * the finder, casts the view and stores it on the target, and reset sets the same fields back to
 * null.
 */
package com.renreria.ylg.terminal.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VerifyTerminalActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final VerifyTerminalActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted text names the field in that
    // failure.
    view = finder.findRequiredView(source, R.id.cheak_list_detail, "field 'cheakDetaiList'");
    target.cheakDetaiList = (ListView) view;
    view = finder.findRequiredView(source, R.id.cheak_refresh, "field 'cheakRefresh'");
    target.cheakRefresh = (SmartRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.iv_goback, "field 'goBack'");
    target.goBack = (ImageView) view;
  }
  public static void reset(VerifyTerminalActivity target) {
    target.cheakDetaiList = null;
    target.cheakRefresh = null;
    target.goBack = null;
  }
}
