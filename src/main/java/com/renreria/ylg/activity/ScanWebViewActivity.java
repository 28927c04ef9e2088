/*
 * Screen that only sets the scan web view layout when it is created; it keeps no state and makes
 * no requests.
 */
package com.renreria.ylg.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.renreria.ylg.R;

/**
 * 扫描二维码-跳转web页面-
 */

public class ScanWebViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_web_view);
    }
}
