/**
 * Stand-in for the unserved PhotoView library (com.bm.library): an ImageView that can be zoomed
 * with two fingers once enable() has been called.
 */
package com.bm.library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    private static final int ANIMA_DURING = 340;
    private static final float MAX_SCALE = 3f;

    private final ScaleGestureDetector scaleDetector;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean zoomEnabled;
    private boolean zoomedInGesture;
    private float scale = 1f;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scale = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                setPivotX(detector.getFocusX());
                setPivotY(detector.getFocusY());
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    /** Turns on pinch zooming. */
    public void enable() {
        zoomEnabled = true;
    }

    /** Length in ms of the animation of animaTo. */
    public int getDefaultAnimaDuring() {
        return ANIMA_DURING;
    }

    /**
     * Animates the picture back to its unzoomed size and runs completeCallBack when the animation
     * is over. Info holds no place in this stand-in (the project only passes null), so the
     * picture returns to its own bounds.
     */
    public void animaTo(Info info, Runnable completeCallBack) {
        scale = 1f;
        animate().scaleX(1f).scaleY(1f).setDuration(ANIMA_DURING).start();
        if (completeCallBack != null) {
            handler.postDelayed(completeCallBack, ANIMA_DURING);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (zoomEnabled) {
            scaleDetector.onTouchEvent(event);
            if (scaleDetector.isInProgress() || event.getPointerCount() > 1) {
                zoomedInGesture = true;
            }
            int action = event.getActionMasked();
            if (zoomedInGesture && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
                // A zoom gesture is not a click: the click handling of the ImageView is cancelled.
                zoomedInGesture = false;
                MotionEvent cancel = MotionEvent.obtain(event);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
                return true;
            }
            if (zoomedInGesture) {
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
