package com.renreria.ylg.util;

import android.os.SystemClock;

/**
 * Guards against repeated taps: callers go on only when isDoubleClick() returns true.
 */
public class NoDoubleClickUtils {

    private static final long MIN_CLICK_DELAY = 1000;
    private static long lastClickTime = -MIN_CLICK_DELAY;

    /**
     * True when at least a second has passed since the last accepted click.
     */
    public synchronized static boolean isDoubleClick() {
        long now = SystemClock.uptimeMillis();
        if (now - lastClickTime < MIN_CLICK_DELAY) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
