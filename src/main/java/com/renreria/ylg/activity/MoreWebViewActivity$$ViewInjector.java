package com.renreria.ylg.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;

public class MoreWebViewActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.renreria.ylg.activity.MoreWebViewActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_goback, "field 'ivGoback'");
    target.ivGoback = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_webview_title, "field 'tvWebviewTitle'");
    target.tvWebviewTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = (WebView) view;
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.present_more, "field 'presentMore'");
    target.presentMore = (TextView) view;
    view = finder.findRequiredView(source, R.id.approver, "field 'approver'");
    target.approver = (TextView) view;
    view = finder.findRequiredView(source, R.id.work_send, "field 'workSend'");
    target.workSend = view;
  }

  public static void reset(com.renreria.ylg.activity.MoreWebViewActivity target) {
    target.ivGoback = null;
    target.tvWebviewTitle = null;
    target.webview = null;
    target.progressBar = null;
    target.presentMore = null;
    target.approver = null;
    target.workSend = null;
  }
}
