package com.renreria.ylg.webview;

import android.os.Bundle;

/**
 * An attachment of a form page: the web page of the "url" extra, titled with "link_title" until
 * the page gives its own title.
 */
public class AnnexWebActivity extends Webview2Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvWebviewTitle.setText(getIntent().getStringExtra("link_title"));
    }
}
