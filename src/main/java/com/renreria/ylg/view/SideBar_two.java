package com.renreria.ylg.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The letter index beside the department list; the same bar and listener as SideBar
 * (SideBar_two.OnTouchingLetterChangedListener is SideBar's).
 */
public class SideBar_two extends SideBar {

    public SideBar_two(Context context) {
        super(context);
    }

    public SideBar_two(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar_two(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
