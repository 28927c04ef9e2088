package com.renreria.ylg.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A quantity field with buttons to lower and raise it. The transfer screen only declares one; its
 * rows count with their own buttons.
 */
public class NumberButton extends LinearLayout {

    public NumberButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
