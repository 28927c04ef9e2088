package com.renreria.ylg.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small view helpers.
 */
public class UiUtils {

    /**
     * Inflates the layout without a parent.
     */
    public static View inflate(Context context, int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    /**
     * Formats a time in milliseconds with the pattern, in the device's time zone, e.g. a location
     * fix time as "yyyy-MM-dd HH:mm:ss".
     */
    public static String formatUTC(long millis, String pattern) {
        if (pattern == null || pattern.isEmpty()) {
            pattern = "yyyy-MM-dd HH:mm:ss";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }
}
