/*
 * Scales the drawable to cover the view's padded area while keeping its bottom edge, so any excess
 * is cropped from the top and equally from both sides. Each constructor calls setup to switch to
 * MATRIX scaling. setFrame then rebuilds the image matrix from the new bounds on each layout,
 * before it hands the frame to the superclass. With no drawable, the frame is passed through
 * unchanged.
 */
package com.renreria.ylg.working;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.widget.ImageView;

public class BottomCropImage extends AppCompatImageView {
    public BottomCropImage(Context context) {
        super(context);
        setup();
    }
    public BottomCropImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }
    public BottomCropImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup();
    }
    /**
     * Only the MATRIX scale type makes ImageView use the matrix set in setFrame; other scale types
     * replace it with their own fitting.
     */
    private void setup() {
        setScaleType(ImageView.ScaleType.MATRIX);
    }
    @Override
    protected boolean setFrame(int l, int t, int r, int b) { // l,t,r,b是当前控件在父容器中的坐标
        if (getDrawable() == null) {
            return super.setFrame(l, t, r, b);
        }
        Matrix matrix = getImageMatrix();
        float scaleFactor;
        int width = (r - l) - getPaddingLeft() - getPaddingRight();
        int height = (b - t) - getPaddingTop() - getPaddingBottom();
        int intrinsicWidth = getDrawable().getIntrinsicWidth();
        int intrinsicHeight = getDrawable().getIntrinsicHeight();
        // 获取缩放比例
        if (intrinsicWidth * height > intrinsicHeight * width) {
            scaleFactor = (float) height / (float) intrinsicHeight;
        } else {
            scaleFactor = (float) width / (float) intrinsicWidth;
        }
        // The source rectangle is the centred width/scaleFactor columns and the bottom
        // height/scaleFactor rows, so any vertical cut comes off the top. For example, a 400x400 image in a 200x100 area gives scale
        // 0.5 and shows rows 200 to 400.
        matrix.setRectToRect(
                new RectF((intrinsicWidth - width / scaleFactor) / 2, intrinsicHeight - (height / scaleFactor),
                        (intrinsicWidth + width / scaleFactor) / 2, intrinsicHeight),
                new RectF(0, 0, width, height),
                Matrix.ScaleToFit.FILL);
        setImageMatrix(matrix);
        return super.setFrame(l, t, r, b);
    }
}
