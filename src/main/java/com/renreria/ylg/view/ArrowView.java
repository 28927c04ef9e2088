package com.renreria.ylg.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

/**
 * A small filled triangle pointing up, the pointer that joins a card to the panel above it. It
 * fills the view's content area in a light grey; without a set size it is 14 x 7 dp.
 */
public class ArrowView extends ContentShapeView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public ArrowView(Context context) {
        this(context, null);
    }

    public ArrowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArrowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 14, 7);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#F5F5F5"));
    }

    @Override
    protected void drawShape(Canvas canvas, float left, float top, float right, float bottom) {
        path.reset();
        path.moveTo((left + right) / 2f, top);
        path.lineTo(right, bottom);
        path.lineTo(left, bottom);
        path.close();
        canvas.drawPath(path, paint);
    }
}
