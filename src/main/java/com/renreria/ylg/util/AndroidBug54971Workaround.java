/*
 * Resizes a view to follow the window's visible height, so content above the soft keyboard stays
 * reachable. assistActivity registers a global layout listener. On each layout pass the visible
 * frame height is measured; if it changed, the view's height is set to that value plus 20dp and
 * the view is laid out again.
 */
package com.renreria.ylg.util;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * 解决键盘遮挡底部输入框弹起键盘推送
 */
public class AndroidBug54971Workaround {

    private View mViewObserved;//需要监听的view
    private int usableHeightPrevious;//上次记录的可见区域高度
    private ViewGroup.LayoutParams frameLayoutParams;


    private AndroidBug54971Workaround(View viewObserved, final Context mContext) {
        this.mViewObserved = viewObserved;
        mViewObserved.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                //全局布局改变时按可见高度调整view大小
                AndroidBug54971Workaround.this.resetLayoutByUsableHeight(computeUsableHeight(), mContext);
            }
        });
        //当前视图的布局参数
        frameLayoutParams = this.mViewObserved.getLayoutParams();
    }


    public static void assistActivity(View content, Context mContext) {
        new AndroidBug54971Workaround(content, mContext);

    }


    /**
     * usableHeightPrevious starts at 0, so the first pass always applies. For example, a visible
     * height going from 1800 to 1000px when the keyboard opens sets the height to 1000px plus
     * 20dp, once.
     */
    private void resetLayoutByUsableHeight(int usableHeightNow, Context mContext) {
        if (usableHeightNow != usableHeightPrevious) {
            frameLayoutParams.height = usableHeightNow + ImageUtils.dp2px(mContext, 20);//调整context_view的高度
            mViewObserved.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }


    private int computeUsableHeight() {
        Rect r = new Rect();//视图可视区域
        mViewObserved.getWindowVisibleDisplayFrame(r);
        return (r.bottom - r.top);
    }
}
