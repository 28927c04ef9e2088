package com.renreria.ylg.util.jstojava;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * For screens that draw their own title bar: no window title or action bar, and a white status
 * bar with dark icons (a grey bar before Android 6, where icons are always light).
 */
public class NoTitleActivityUtil {

    /**
     * Call in onCreate before setContentView.
     */
    public static void titleNobackground(Window window, Activity activity) {
        try {
            if (activity instanceof AppCompatActivity) {
                ((AppCompatActivity) activity).supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            } else {
                window.requestFeature(Window.FEATURE_NO_TITLE);
            }
        } catch (RuntimeException e) {
            // The content is already set; the title stays as the theme has it.
            e.printStackTrace();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.setStatusBarColor(Color.WHITE);
                View decor = window.getDecorView();
                decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                window.setStatusBarColor(Color.GRAY);
            }
        }
    }
}
