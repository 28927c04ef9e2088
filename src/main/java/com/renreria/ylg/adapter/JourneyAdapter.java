/*
 * Shows each journey's travel date and travel content in the daily-visit row layout;
 * DailyVisitRowAdapter inflates each row, finds its time and text views and hands them to bind
 * here.
 */
package com.renreria.ylg.adapter;

import android.content.Context;
import android.widget.TextView;

import com.renreria.ylg.bean.JourneyListBean;

import java.util.List;

/**
 * Rows of the journey tab: each journey's date and text.
 */
public class JourneyAdapter extends DailyVisitRowAdapter<JourneyListBean.ItemsBean> {

    public JourneyAdapter(List<JourneyListBean.ItemsBean> dataList, Context mContext) {
        super(dataList, mContext);
    }

    /**
     * Called once per shown row, with that row's tv_time and tv_content views.
     */
    @Override
    protected void bind(JourneyListBean.ItemsBean item, TextView time, TextView content) {
        time.setText(item.getTravel_date());
        content.setText(item.getTravel_content());
    }
}
