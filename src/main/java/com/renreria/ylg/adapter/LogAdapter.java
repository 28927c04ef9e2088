/*
 * Writes each log's date into the row's time view and its work summary into the content view,
 * reusing DailyVisitRowAdapter's layout and recycling.
 */
package com.renreria.ylg.adapter;

import android.content.Context;
import android.widget.TextView;

import com.renreria.ylg.bean.LogListBean;

import java.util.List;

/**
 * Rows of the log tab: each log's date and its summary.
 */
public class LogAdapter extends DailyVisitRowAdapter<LogListBean.ItemsBean> {

    public LogAdapter(List<LogListBean.ItemsBean> dataList, Context mContext) {
        super(dataList, mContext);
    }

    @Override
    protected void bind(LogListBean.ItemsBean item, TextView time, TextView content) {
        time.setText(item.getDate());
        content.setText(item.getWork_summary());
    }
}
