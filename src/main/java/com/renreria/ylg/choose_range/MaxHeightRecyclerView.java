/*
 * A RecyclerView that grows with its content up to a height cap. The cap comes from the first
 * MaxHeightRecycler attribute, or 300 if that is absent, and is read as dp and converted to pixels
 * once in init. onMeasure estimates the content height from the first child and the adapter's item
 * count, then clamps it to that cap.
 */
package com.renreria.ylg.choose_range;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.renreria.ylg.R;

/**
 * 最大高度的RecyerView
 */
public class MaxHeightRecyclerView extends RecyclerView {
    private int maxHeight = 300;//默认高度300

    public MaxHeightRecyclerView(Context context) {
        super(context);
        init(context, null);
    }

    public MaxHeightRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // With no attributes, as from the one-argument constructor, no TypedArray is obtained and
        // the default is kept.
        TypedArray ta = attrs == null ? null : context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecycler);
        if (ta != null) try {
            maxHeight = ta.getInteger(0, 300);
        } finally {
            ta.recycle();
        }
        // The conversion applies to both the default and the attribute value, so the cap is always
        // given in dp.
        maxHeight = dip2px(context, maxHeight);

    }


    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {

        if (getChildCount() > 0) {

            View view = getChildAt(0);

            RecyclerView.LayoutParams itemParams = (LayoutParams) view.getLayoutParams();

            // The first child is measured with an unspecified height to get its natural height,
            // which stands for every item.
            view.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

            // Example: 5 items of 80 px each (margins included) and no list padding give 5 × 80 = 400. The cap
            // is 300 dp = 600 px at density 2, so the height is 400.
            int contentHeight = getAdapter().getItemCount() * (view.getMeasuredHeight() + itemParams.topMargin + itemParams.bottomMargin) + getPaddingTop() + getPaddingBottom();

            setMeasuredDimension(widthSpec, Math.min(contentHeight, maxHeight));

        } else {

            // With no children laid out yet, normal RecyclerView measurement is used.
            super.onMeasure(widthSpec, heightSpec);

        }

    }

    /**
     * dip转px
     *
     * @param context  上下文
     * @param dipValue dip值
     * @return 像素值
     */

    public static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 1.75 gives
        // 17.5 + 0.5 = 18.
        return (int) (dipValue * scale + 0.5f);
    }

}
