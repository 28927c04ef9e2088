package com.renreria.ylg.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.renreria.ylg.util.ImageUtils;

/**
 * A view that draws a shape in its content area, the area inside its padding. Without a set size
 * the content area is the subclass's default width and height in dp; while the content area is
 * empty nothing is drawn.
 */
public abstract class ContentShapeView extends View {

    private final int defaultWidthDp;
    private final int defaultHeightDp;

    public ContentShapeView(Context context, AttributeSet attrs, int defStyleAttr, int defaultWidthDp, int defaultHeightDp) {
        super(context, attrs, defStyleAttr);
        this.defaultWidthDp = defaultWidthDp;
        this.defaultHeightDp = defaultHeightDp;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize(ImageUtils.dp2px(getContext(), defaultWidthDp) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(ImageUtils.dp2px(getContext(), defaultHeightDp) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        if (right <= left || bottom <= top) {
            return;
        }
        drawShape(canvas, left, top, right, bottom);
    }

    /**
     * Draws the shape in the content area, which is not empty.
     */
    protected abstract void drawShape(Canvas canvas, float left, float top, float right, float bottom);
}
