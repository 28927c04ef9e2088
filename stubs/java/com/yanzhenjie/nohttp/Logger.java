/** Stand-in for the unserved NoHttp library: its log, written to android.util.Log while debug is on. */
package com.yanzhenjie.nohttp;

import android.util.Log;

public final class Logger {

    private static boolean debug;
    private static String tag = "NoHttp";

    private Logger() {
    }

    public static void setDebug(boolean enable) {
        debug = enable;
    }

    public static void setTag(String logTag) {
        tag = logTag;
    }

    public static void d(Object msg) {
        if (debug) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(Object msg) {
        if (debug) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
