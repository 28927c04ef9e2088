/*
 * Each call reads the display metrics afresh from the context's resources, so nothing is cached
 * between calls.
 */
package com.renreria.ylg.util.jstojava;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The screen size in pixels, read from the display metrics.
 */
public class ScreenUtils {

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // heightPixels can leave out system bars, so it may be smaller than the physical screen.
        return metrics.heightPixels;
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }
}
