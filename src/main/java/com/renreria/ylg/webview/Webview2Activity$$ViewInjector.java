/*
 * Butter Knife binder for Webview2Activity: inject looks up the progress bar, title text, back
 * icon and date icon in the inflated layout and assigns them to the activity's fields, while reset
 * nulls the same four fields so the activity no longer holds the views.
 */
package com.renreria.ylg.webview;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;

// Generated code from Butter Knife. Do not modify!
public class Webview2Activity$$ViewInjector {
  /**
   * Each findRequiredView call gets the view by id from source; the quoted field name is only used
   * in the error raised when that id is missing.
   */
  public static void inject(ButterKnife.Finder finder, final Webview2Activity target, Object source) {
    target.progressBar = (ProgressBar) finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.tvWebviewTitle = (TextView) finder.findRequiredView(source, R.id.tv_webview_title, "field 'tvWebviewTitle'");
    target.goBack = (ImageView) finder.findRequiredView(source, R.id.iv_goback, "field 'goBack'");
    target.dataTime = (ImageView) finder.findRequiredView(source, R.id.data_time, "field 'dataTime'");
  }

  public static void reset(Webview2Activity target) {
    target.progressBar = null;
    target.tvWebviewTitle = null;
    target.goBack = null;
    target.dataTime = null;
  }
}
