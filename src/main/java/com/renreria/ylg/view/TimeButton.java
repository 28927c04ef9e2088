package com.renreria.ylg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A button of the retrieve-password screen. That screen only listens for its clicks; the
 * resend countdown ("59s后重新发送") runs on a separate TextView through
 * util.jstojava.CountDownTimerUtils, so this is a plain Button.
 */
public class TimeButton extends Button {

    public TimeButton(Context context) {
        super(context);
    }

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
