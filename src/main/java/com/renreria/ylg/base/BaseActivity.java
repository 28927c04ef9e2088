package com.renreria.ylg.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.renreria.ylg.application.App;

/**
 * Base of the app's screens: each one is kept in App's list until it is destroyed, so
 * App.exitApp() can close them all.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.removeActivity(this);
    }

    /**
     * The status bar's colour resource, for screens that colour it.
     */
    protected int getStatusBarColor() {
        return android.R.color.white;
    }

    /**
     * Whether the status bar's icons are drawn dark.
     */
    protected boolean isUseBlackFontWithStatusBar() {
        return false;
    }

    /**
     * Whether the content is drawn under a transparent status bar.
     */
    protected boolean isUseFullScreenMode() {
        return false;
    }
}
