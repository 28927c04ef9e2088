/*
 * Stores the letters and the index of the highlighted one. onMeasure and onDraw split the height
 * into one equal slot per letter, and dispatchTouchEvent maps a touch's y to a slot. A press or
 * move onto a new slot records it, notifies the listener and updates the popup TextView. Lifting
 * or cancelling clears the highlight, the grey background and the popup. setSlide swaps the
 * letters and resets the highlight.
 */
package com.renreria.ylg.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The vertical letter index beside a sorted list. The letters (A to Z and "#" until setSlide
 * gives others) share the height equally. Touching or sliding over a letter highlights it, shows
 * it in the TextView given to setTextView, and reports it to the OnTouchingLetterChangedListener;
 * letting go hides that TextView again.
 */
public class SideBar extends View {

    private static final String[] DEFAULT_LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private String[] letters = DEFAULT_LETTERS;
    /**
     * Index into letters of the highlighted letter, or -1 when none is touched.
     */
    private int choose = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextView textDialog;
    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.onTouchingLetterChangedListener = listener;
    }

    /**
     * The view that shows the touched letter large in the middle of the screen.
     */
    public void setTextView(TextView textDialog) {
        this.textDialog = textDialog;
    }

    /**
     * Replaces the letters shown, e.g. only those the list actually has. Null restores A to Z and
     * "#".
     */
    public void setSlide(String[] letters) {
        this.letters = letters == null ? DEFAULT_LETTERS : letters;
        // The old index may not exist in the new array, and the wanted height depends on the
        // letter count, hence requestLayout.
        choose = -1;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize(dp(24) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        // The wanted size is 24 dp wide and 18 dp per letter, e.g. 27 letters at density 2 ask for
        // 972 px plus padding. The parent's spec may override either value.
        int height = resolveSize(dp(18) * letters.length + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters.length == 0) {
            return;
        }
        int top = getPaddingTop();
        int height = getHeight() - top - getPaddingBottom();
        int width = getWidth();
        float single = (float) height / letters.length;
        // Letters take 80% of a slot but never more than 12 sp, so a tall bar keeps small letters.
        float textSize = Math.min(single * 0.8f,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        for (int i = 0; i < letters.length; i++) {
            paint.setTextSize(textSize);
            if (i == choose) {
                paint.setColor(Color.parseColor("#39c6d2"));
                paint.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                paint.setColor(Color.parseColor("#666666"));
                paint.setTypeface(Typeface.DEFAULT);
            }
            float x = width / 2f - paint.measureText(letters[i]) / 2f;
            Paint.FontMetrics fm = paint.getFontMetrics();
            // This is the baseline that centres the letter vertically. Ascent is negative, so
            // subtracting the average of ascent and descent puts the middle of the glyph box at
            // the slot's centre.
            float y = top + single * i + single / 2f - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(letters[i], x, y, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (letters.length == 0) {
            return super.dispatchTouchEvent(event);
        }
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // This is the slot under the finger. With a 540 px content height, 27 letters and y 100 px
        // below the top padding, 100/540*27 gives 5, which is "F". Truncation toward zero maps up
        // to one slot above the top to index 0. Touches farther above, or below the bottom, give
        // an index that the move branch ignores.
        int index = height <= 0 ? -1
                : (int) ((event.getY() - getPaddingTop()) / height * letters.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setBackgroundColor(Color.TRANSPARENT);
                choose = -1;
                invalidate();
                if (textDialog != null) {
                    textDialog.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                setBackgroundColor(Color.parseColor("#22000000"));
                // The listener and popup hear only about a slot change, so sliding within one
                // letter triggers nothing again.
                if (index != choose && index >= 0 && index < letters.length) {
                    choose = index;
                    if (onTouchingLetterChangedListener != null) {
                        onTouchingLetterChangedListener.onTouchingLetterChanged(letters[index]);
                    }
                    if (textDialog != null) {
                        textDialog.setText(letters[index]);
                        textDialog.setVisibility(View.VISIBLE);
                    }
                    invalidate();
                }
                break;
        }
        // Consuming every event, the down included, keeps the rest of the gesture coming to this
        // view.
        return true;
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
