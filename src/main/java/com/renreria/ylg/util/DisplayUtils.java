package com.renreria.ylg.util;

import android.content.Context;

/**
 * Unit conversion for text sizes.
 */
public class DisplayUtils {

    /**
     * Converts scaled pixels to pixels with the device's font scale, rounded to the nearest pixel.
     */
    public static int sp2Px(Context context, float sp) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scaledDensity + 0.5f);
    }
}
