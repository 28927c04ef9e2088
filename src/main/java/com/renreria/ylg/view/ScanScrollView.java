package com.renreria.ylg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The vertical scroll container of the payment screen. It scrolls like a plain ScrollView; the
 * list inside it is given its full height by the screen, so no nested scrolling is needed.
 */
public class ScanScrollView extends ScrollView {

    public ScanScrollView(Context context) {
        super(context);
    }

    public ScanScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScanScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
