/*
 * Keeps a rating clamped to 0 to 5 and draws five stars from one reused path. Each star is first
 * filled grey, then the part the rating covers is filled again through a clip. Measuring, drawing
 * and touch handling share one step of a star plus a quarter-size gap, so a tap's x maps back to a
 * whole-number rating.
 */
package com.renreria.ylg.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of five stars filled up to the rating (fractions fill part of a star). Unless it is an
 * indicator, touching the bar sets the rating to the touched star. The star size follows the
 * view's height, or 16 dp when the height is not fixed.
 */
public class SimpleRatingBar extends View {

    private static final int NUM_STARS = 5;

    private float rating;
    private boolean indicator;
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();

    public SimpleRatingBar(Context context) {
        this(context, null);
    }

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        emptyPaint.setStyle(Paint.Style.FILL);
        emptyPaint.setColor(Color.parseColor("#DDDDDD"));
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.parseColor("#FFB400"));
    }

    /**
     * Sets the rating, kept between 0 and 5.
     */
    public void setRating(float rating) {
        this.rating = Math.max(0f, Math.min(NUM_STARS, rating));
        invalidate();
    }

    public float getRating() {
        return rating;
    }

    /**
     * An indicator only shows the rating; touches do not change it.
     */
    public void setIndicator(boolean indicator) {
        this.indicator = indicator;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int starSize;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            starSize = Math.max(1, MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom());
        } else {
            starSize = dp(16);
        }
        // The width is five stars and four gaps, e.g. 40 px stars with 10 px gaps need 240 px plus
        // padding.
        int width = starSize * NUM_STARS + gap(starSize) * (NUM_STARS - 1) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(starSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawing uses the laid-out height, which can differ from the size chosen in onMeasure
        // when the parent imposes another height.
        int starSize = starSize();
        if (starSize <= 0) {
            return;
        }
        int gap = gap(starSize);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        for (int i = 0; i < NUM_STARS; i++) {
            buildStar(left, top, starSize);
            canvas.drawPath(star, emptyPaint);
            // This is the filled part of star i. For example, rating 3.5 gives 1 for stars 0 to 2,
            // 0.5 for star 3 (its left half, through the clip) and 0 for star 4.
            float fill = Math.max(0f, Math.min(1f, rating - i));
            if (fill > 0f) {
                canvas.save();
                canvas.clipRect(left, top, left + starSize * fill, top + starSize);
                canvas.drawPath(star, fillPaint);
                canvas.restore();
            }
            left += starSize + gap;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (indicator || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            int starSize = starSize();
            int step = starSize + gap(starSize);
            if (step > 0) {
                float x = event.getX() - getPaddingLeft();
                // Rounds up to the star under the finger. With a 50 px step, x = 75 gives 2, and a
                // touch in the gap after the first star (x = 45) still gives 1. An x at or left of
                // the padding gives 0, and anything past the last star clamps to 5.
                setRating((float) Math.ceil(x / step));
            }
            // Consuming the down keeps move and up events coming, so sliding updates the rating.
            return true;
        }
        return super.onTouchEvent(event);
    }

    private int starSize() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private int gap(int starSize) {
        // For example, 32 px stars get an 8 px gap.
        return Math.max(1, starSize / 4);
    }

    private void buildStar(float left, float top, float size) {
        star.reset();
        float cx = left + size / 2f;
        // Ten points alternate between outer and inner radius every 36°, starting at the top
        // point. The lower points reach only about 0.81 of the outer radius below the centre, so
        // the centre sits 5% of the size low to balance the star in its square.
        float cy = top + size / 2f + size * 0.05f;
        float outer = size / 2f;
        float inner = outer * 0.4f;
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 2 + i * Math.PI / 5;
            float r = i % 2 == 0 ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle));
            // Subtracts because screen y grows downward.
            float y = cy - (float) (r * Math.sin(angle));
            if (i == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
