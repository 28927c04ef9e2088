package com.renreria.ylg.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * A two-state switch: a rounded track with a round white knob. Off shows a grey track with the
 * knob on the left; on shows the app's blue track with the knob on the right. Each click flips
 * the state and tells the OnToggleChanged listener. It starts off. Without a set size it is
 * 50 x 30 dp; in a wider area the switch keeps its shape and sits at the right, centred
 * vertically.
 */
public class ToggleButton extends ContentShapeView {

    private static final int COLOR_ON = Color.parseColor("#39C6D2");
    private static final int COLOR_OFF = Color.parseColor("#E5E5E5");
    private static final int COLOR_KNOB = Color.WHITE;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint knobPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF trackRect = new RectF();

    private boolean toggleOn = false;
    private OnToggleChanged listener;

    public ToggleButton(Context context) {
        this(context, null);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 50, 30);
        trackPaint.setStyle(Paint.Style.FILL);
        knobPaint.setStyle(Paint.Style.FILL);
        knobPaint.setColor(COLOR_KNOB);
        setClickable(true);
        setFocusable(true);
    }

    /**
     * The listener is told after every click, with the new state.
     */
    public void setOnToggleChanged(OnToggleChanged onToggleChanged) {
        this.listener = onToggleChanged;
    }

    /**
     * A click flips the state, redraws, tells the listener, then runs the usual click handling.
     */
    @Override
    public boolean performClick() {
        toggleOn = !toggleOn;
        invalidate();
        if (listener != null) {
            listener.onToggle(toggleOn);
        }
        return super.performClick();
    }

    @Override
    protected void drawShape(Canvas canvas, float left, float top, float right, float bottom) {
        float areaWidth = right - left;
        float areaHeight = bottom - top;
        // The track keeps a 5:3 shape: as tall as the area allows, or narrower areas shrink it.
        float trackHeight = Math.min(areaHeight, areaWidth * 3f / 5f);
        float trackWidth = trackHeight * 5f / 3f;
        float trackTop = top + (areaHeight - trackHeight) / 2f;
        trackRect.set(right - trackWidth, trackTop, right, trackTop + trackHeight);
        float radius = trackHeight / 2f;

        trackPaint.setColor(toggleOn ? COLOR_ON : COLOR_OFF);
        canvas.drawRoundRect(trackRect, radius, radius, trackPaint);

        float inset = Math.max(1f, trackHeight / 15f);
        float knobRadius = radius - inset;
        float knobX = toggleOn ? trackRect.right - radius : trackRect.left + radius;
        canvas.drawCircle(knobX, trackRect.centerY(), knobRadius, knobPaint);
    }

    /**
     * Told of the new state after each click: true when the switch is now on.
     */
    public interface OnToggleChanged {
        void onToggle(boolean on);
    }
}
