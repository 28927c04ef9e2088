/*
 * Binds DiscoveryFragment's three view fields to the views with matching ids in a given source,
 * and reset sets them back to null.
 */
package com.renreria.ylg.discovery;

import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;

public class DiscoveryFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.renreria.ylg.discovery.DiscoveryFragment target, Object source) {
    // findRequiredView fails when the id is missing from the source; the quoted text names the
    // field in that error.
    target.progressBar = (ProgressBar) finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.webDiscovery = (WebView) finder.findRequiredView(source, R.id.sweb_discovery, "field 'webDiscovery'");
    target.titleWe = (TextView) finder.findRequiredView(source, R.id.titleWe, "field 'titleWe'");
  }

  public static void reset(com.renreria.ylg.discovery.DiscoveryFragment target) {
    target.progressBar = null;
    target.webDiscovery = null;
    target.titleWe = null;
  }
}
