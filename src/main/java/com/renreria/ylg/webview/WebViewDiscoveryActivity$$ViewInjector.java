/*
 * Binds the activity's view fields to the views its layout holds, and clears them again. The
 * inject method looks up each of the eight ids in source through the finder and casts the result
 * wherever the field is narrower than View. The reset method nulls the same eight fields.
 */
package com.renreria.ylg.webview;

import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;

public class WebViewDiscoveryActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final WebViewDiscoveryActivity target, Object source) {
    // Every lookup is required, so an id missing from source fails here with the quoted field
    // description instead of leaving the field null.
    target.webView = (WebView) finder.findRequiredView(source, R.id.discovery_webview, "field 'webView'");
    target.titleWe = (TextView) finder.findRequiredView(source, R.id.title_webnew, "field 'titleWe'");
    target.progressBar = (ProgressBar) finder.findRequiredView(source, R.id.progress_barnew, "field 'progressBar'");
    target.goBack = finder.findRequiredView(source, R.id.web_goback, "field 'goBack'");
    target.sendDiscover = finder.findRequiredView(source, R.id.send_discover, "field 'sendDiscover'");
    target.presentMore = (TextView) finder.findRequiredView(source, R.id.present_more, "field 'presentMore'");
    target.approver = (TextView) finder.findRequiredView(source, R.id.approver, "field 'approver'");
    target.workSend = finder.findRequiredView(source, R.id.work_send, "field 'workSend'");
  }

  /**
   * Undoes inject field by field, so any view access after teardown sees null.
   */
  public static void reset(WebViewDiscoveryActivity target) {
    target.webView = null;
    target.titleWe = null;
    target.progressBar = null;
    target.goBack = null;
    target.sendDiscover = null;
    target.presentMore = null;
    target.approver = null;
    target.workSend = null;
  }
}
