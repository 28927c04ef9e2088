/*
 * Binds the four annotated view fields of HeatListActivity by id from the given source, and clears
 * them again in reset, in the form ButterKnife.inject uses.
 */
package com.renreria.ylg.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;

public class HeatListActivity$$ViewInjector {

  public static void inject(final ButterKnife.Finder finder, final HeatListActivity target, Object source) {

    View view;
    // findRequiredView reports the quoted field name when the id is absent, so the layout must
    // contain all four views.
    view = finder.findRequiredView(source, R.id.iv_goback, "field 'goBack'");
    target.goBack = (ImageView) view;
    view = finder.findRequiredView(source, R.id.titleWe, "field 'webTitle'");
    target.webTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.sweb_discovery, "field 'webView'");
    target.webView = (WebView) view;
  }

  public static void reset(HeatListActivity target) {

    target.goBack = null;
    target.webTitle = null;
    target.progressBar = null;
    target.webView = null;
  }

}
