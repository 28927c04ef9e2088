/*
 * Measures the content child at the full given width and the menu child at its own width but the
 * content's height, then lays both out shifted left by offset, which setOffset keeps between 0 and
 * the menu width. The listener takes over a gesture only after it moves past the touch slop more
 * across than down. It then drives setOffset from the drag and snaps the row open or shut on
 * release. It remembers the open row, so the next down anywhere else closes that row and consumes
 * the gesture.
 */
package com.renreria.ylg.message_list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A list row that slides left to show its menu. The first child is the row's content and fills
 * the width; the second child is the menu, laid out just right of it and shown by sliding the row
 * by up to the menu's width. {@link OnSwipeItemTouchListener}, added to the RecyclerView, turns
 * horizontal drags on a row into that slide and keeps at most one row open.
 */
public class SwipeItemLayout extends ViewGroup {

    /**
     * Pixels the row is slid left: 0 is closed, the menu's width is fully open.
     */
    private int offset;

    public SwipeItemLayout(Context context) {
        super(context);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        View main = getChildAt(0);
        if (main != null) {
            // The content is exactly as wide as this view; its height follows its own layout
            // params.
            main.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    getChildMeasureSpec(heightMeasureSpec, 0, main.getLayoutParams().height));
            // The row takes the content's height, so with no content child it measures zero tall.
            height = main.getMeasuredHeight();
        }
        View menu = getChildAt(1);
        if (menu != null) {
            // The menu's width comes from its own params with no bound, and its height is forced
            // to the row's height so it lines up with the content.
            menu.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, menu.getLayoutParams().width),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        View main = getChildAt(0);
        if (main != null) {
            // Example: width 1080 and offset 200 put the content at -200..880 and the menu's left
            // edge at 880, so 200 pixels of menu show.
            main.layout(-offset, 0, width - offset, main.getMeasuredHeight());
        }
        View menu = getChildAt(1);
        if (menu != null) {
            menu.layout(width - offset, 0, width - offset + menu.getMeasuredWidth(), menu.getMeasuredHeight());
        }
    }

    /** How far the row can slide: the menu's width. */
    int getMenuWidth() {
        View menu = getChildAt(1);
        return menu == null ? 0 : menu.getMeasuredWidth();
    }

    int getOffset() {
        return offset;
    }

    void setOffset(int value) {
        // Example with a 300-pixel menu: 450 clamps to 300 and -20 clamps to 0, so a drag can
        // never slide past either end.
        int clamped = Math.max(0, Math.min(value, getMenuWidth()));
        if (clamped != offset) {
            offset = clamped;
            // A new layout pass is needed because positions are computed only in onLayout from
            // offset; an unchanged value skips it.
            requestLayout();
        }
    }

    boolean isOpen() {
        return offset > 0;
    }

    void open() {
        setOffset(getMenuWidth());
    }

    void close() {
        setOffset(0);
    }

    /**
     * Slides the row under a horizontal drag, opens or closes it on release by how far it went,
     * and closes an open row when another touch starts elsewhere.
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {

        private final int touchSlop;
        private SwipeItemLayout target;
        private SwipeItemLayout openItem;
        private float downX;
        private float downY;
        private int startOffset;
        private boolean dragging;

        public OnSwipeItemTouchListener(Context context) {
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    // Only a row view that is itself a SwipeItemLayout becomes a target; any other
                    // child leaves target null and the gesture is ignored.
                    target = child instanceof SwipeItemLayout ? (SwipeItemLayout) child : null;
                    downX = e.getX();
                    downY = e.getY();
                    dragging = false;
                    // A down anywhere other than the open row closes that row and intercepts the
                    // whole gesture; target is cleared so onTouchEvent ignores the rest of it.
                    if (openItem != null && openItem != target) {
                        openItem.close();
                        openItem = null;
                        target = null;
                        return true;
                    }
                    // Starting from the row's current offset lets a drag on an already open row
                    // continue from where it rests.
                    startOffset = target == null ? 0 : target.getOffset();
                    return false;
                case MotionEvent.ACTION_MOVE:
                    if (target != null && !dragging) {
                        float dx = e.getX() - downX;
                        float dy = e.getY() - downY;
                        // Example with slop 16: dx 20 and dy 5 starts a swipe; dx 20 and dy 30 is
                        // left for the list to scroll.
                        if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                            dragging = true;
                            if (rv.getParent() != null) {
                                // Stops ancestors such as a pager from taking over the horizontal
                                // drag once the row owns it.
                                rv.getParent().requestDisallowInterceptTouchEvent(true);
                            }
                            return true;
                        }
                    }
                    return false;
                default:
                    return false;
            }
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            if (target == null) {
                return;
            }
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // Dragging left makes dx negative, so the offset grows: startOffset 0 and dx
                    // -120 give 120, then setOffset clamps it.
                    target.setOffset(startOffset - (int) (e.getX() - downX));
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Integer half of the menu width: with 300, an offset of 151 opens and 150
                    // closes.
                    if (target.getOffset() > target.getMenuWidth() / 2) {
                        target.open();
                        openItem = target;
                    } else {
                        target.close();
                        openItem = null;
                    }
                    dragging = false;
                    break;
                default:
                    break;
            }
        }

        /**
         * Left empty; requests from children do not change how this listener tracks swipes.
         */
        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
