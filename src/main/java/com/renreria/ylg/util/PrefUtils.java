/*
 * Reads and writes boolean flags in the private "config" preferences, the same file that SPUtil's
 * string values use.
 */
package com.renreria.ylg.util;

import android.content.Context;

/**
 * App flags such as "is_guide_show", kept in the "config" preferences.
 */
public class PrefUtils {

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply() saves in the background, and a later getBoolean already sees the new value.
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
