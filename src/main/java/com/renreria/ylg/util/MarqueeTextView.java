package com.renreria.ylg.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view that always counts as focused, so its marquee (ellipsize="marquee", single line)
 * scrolls without the view taking focus.
 */
public class MarqueeTextView extends TextView {

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
