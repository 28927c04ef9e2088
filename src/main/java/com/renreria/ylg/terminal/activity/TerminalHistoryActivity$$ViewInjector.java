/*
 * Binds the three views of TerminalHistoryActivity's layout to its fields by resource id, and
 * clears them again. inject must run after the content view is set, because each field is looked
 * up in the given source view tree.
 */
package com.renreria.ylg.terminal.activity;

import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TerminalHistoryActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, TerminalHistoryActivity activity, Object source)
  {
    activity.historyRefresh = ((SmartRefreshLayout)finder.findRequiredView(source, R.id.refresh_history, "field 'historyRefresh'"));
    activity.historyList = ((ListView)finder.findRequiredView(source, R.id.history_terminalist, "field 'historyList'"));
    activity.goBack = ((ImageView)finder.findRequiredView(source, R.id.iv_gogoback, "field 'goBack'"));
  }
  
  /**
   * Nulls the same three fields, so the activity no longer holds the views once it is torn down.
   */
  public static void reset(TerminalHistoryActivity activity)
  {
    activity.historyRefresh = null;
    activity.historyList = null;
    activity.goBack = null;
  }
}
