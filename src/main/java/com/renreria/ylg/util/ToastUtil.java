package com.renreria.ylg.util;

import android.widget.Toast;

import com.renreria.ylg.application.App;

/**
 * Short toasts on the application context.
 */
public class ToastUtil {

    public static void showToast(String msg) {
        Toast.makeText(App.getApp(), msg, Toast.LENGTH_SHORT).show();
    }
}
