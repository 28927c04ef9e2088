/*
 * Binds the views of Choose_OfficeActivity for ButterKnife. inject looks up six required views by
 * id in the given source and casts each one into the matching activity field. reset sets those
 * same fields back to null, so the activity stops holding its views after teardown.
 */
package com.renreria.ylg.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;
import com.renreria.ylg.view.SideBar;

public class Choose_OfficeActivity$$ViewInjector
{
  /**
   * Each lookup goes through the finder against source. The quoted text names the field in the
   * error raised when a required view is missing from the layout.
   */
  public static void inject(ButterKnife.Finder finder, Choose_OfficeActivity activity, Object source)
  {
    activity.goBack = ((ImageView)finder.findRequiredView(source, R.id.go_back, "field 'goBack'"));
    activity.dialog = ((TextView)finder.findRequiredView(source, R.id.dialog, "field 'dialog'"));
    activity.sidebar = ((SideBar)finder.findRequiredView(source, R.id.sidebar, "field 'sidebar'"));
    activity.chooseMessage = ((TextView)finder.findRequiredView(source, R.id.tv_choose_message, "field 'chooseMessage'"));
    activity.confirm = ((Button)finder.findRequiredView(source, R.id.btn_confirm, "field 'confirm'"));
    activity.chooseColleague = ((ListView)finder.findRequiredView(source, R.id.lv_choose_colleague, "field 'chooseColleague'"));
  }
  
  /**
   * ButterKnife.reset in the activity's onDestroy reaches this method.
   */
  public static void reset(Choose_OfficeActivity activity)
  {
    activity.goBack = null;
    activity.dialog = null;
    activity.sidebar = null;
    activity.chooseMessage = null;
    activity.confirm = null;
    activity.chooseColleague = null;
  }
}
