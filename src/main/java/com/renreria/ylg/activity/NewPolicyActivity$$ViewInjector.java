/*
 * Binds the four views of NewPolicyActivity: inject finds each one by resource id in source
 * through ButterKnife's required lookup, which fails and names the field when an id is absent,
 * then casts it to the field's widget type; reset nulls all four fields.
 */
package com.renreria.ylg.activity;

import butterknife.ButterKnife;

import com.renreria.ylg.R;

public class NewPolicyActivity$$ViewInjector {
    public static void inject(final ButterKnife.Finder finder, final com.renreria.ylg.activity.NewPolicyActivity target, Object source) {
        target.webView = (android.webkit.WebView) finder.findRequiredView(source, R.id.webview, "field 'webView'");
        target.ivGoback = (android.widget.ImageView) finder.findRequiredView(source, R.id.iv_goback, "field 'ivGoback'");
        target.tvWebviewTitle = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_webview_title, "field 'tvWebviewTitle'");
        target.progressBar = (android.widget.ProgressBar) finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    }

    public static void reset(com.renreria.ylg.activity.NewPolicyActivity target) {
        target.webView = null;
        target.ivGoback = null;
        target.tvWebviewTitle = null;
        target.progressBar = null;
    }
}
