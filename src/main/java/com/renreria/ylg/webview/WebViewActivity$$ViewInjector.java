/*
 * Binds the seven layout views of WebViewActivity to its package-visible fields, and clears them
 * again. inject looks up each id through the ButterKnife finder and casts the view to the field's
 * type. reset sets the same fields to null, so the injected views must not be used after it.
 */
package com.renreria.ylg.webview;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;

public class WebViewActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.renreria.ylg.webview.WebViewActivity target, Object source) {
    View view;
    // The quoted field name only labels the finder's message when this id is missing from source.
    view = finder.findRequiredView(source, R.id.tv_webview_title, "field 'tvWebviewTitle'");
    target.tvWebviewTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = (WebView) view;
    view = finder.findRequiredView(source, R.id.iv_goback, "field 'ivGoback'");
    target.ivGoback = (ImageView) view;
    view = finder.findRequiredView(source, R.id.parent, "field 'parent'");
    target.parent = (RelativeLayout) view;
    // workSend and hideBtn are plain View fields, so these two need no cast.
    view = finder.findRequiredView(source, R.id.work_send, "field 'workSend'");
    target.workSend = view;
    view = finder.findRequiredView(source, R.id.hide_btn, "field 'hideBtn'");
    target.hideBtn = view;
  }

  public static void reset(com.renreria.ylg.webview.WebViewActivity target) {
    target.tvWebviewTitle = null;
    target.progressBar = null;
    target.webview = null;
    target.ivGoback = null;
    target.parent = null;
    target.workSend = null;
    target.hideBtn = null;
  }
}
