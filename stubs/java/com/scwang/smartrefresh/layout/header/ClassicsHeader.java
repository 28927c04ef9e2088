/** Stand-in for the unserved SmartRefreshLayout 1.x library: the classic text header. */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shows "正在刷新..." while a refresh runs and, when enabled, the time of the last finished
 * refresh under it.
 */
public class ClassicsHeader extends LinearLayout implements RefreshHeader {

    private final TextView titleView;
    private final TextView lastTimeView;
    private boolean enableLastTime = true;
    /**
     * Held only in memory, so no time shows until a refresh finishes in this view; the library's
     * header also stores it in shared preferences across launches.
     */
    private Date lastTime;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    /**
     * Holds text only, with none of the library header's arrow or progress icons.
     */
    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xFFF5F5F5);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        titleView = new TextView(context);
        titleView.setTextColor(0xFF666666);
        titleView.setTextSize(15);
        titleView.setText("下拉可以刷新");
        addView(titleView);
        lastTimeView = new TextView(context);
        lastTimeView.setTextColor(0xFF999999);
        lastTimeView.setTextSize(12);
        lastTimeView.setVisibility(GONE);
        addView(lastTimeView);
    }

    /** Whether the time of the last finished refresh is shown. */
    public ClassicsHeader setEnableLastTime(boolean enable) {
        enableLastTime = enable;
        updateLastTime();
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(boolean refreshing) {
        if (refreshing) {
            titleView.setText("正在刷新...");
        } else {
            titleView.setText("刷新完成");
            lastTime = new Date();
        }
        updateLastTime();
    }

    private void updateLastTime() {
        if (enableLastTime && lastTime != null) {
            SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
            lastTimeView.setText("上次更新 " + format.format(lastTime));
            lastTimeView.setVisibility(VISIBLE);
        } else {
            lastTimeView.setVisibility(GONE);
        }
    }
}
