package com.renreria.ylg.adapter;

import android.content.Context;
import android.widget.TextView;

import com.renreria.ylg.bean.JourneyDateListBean;

import java.util.List;

/**
 * Rows of the plans of the day chosen on JourneyActivity's calendar: each plan's time and title.
 */
public class JourneyListAdapter extends DailyVisitRowAdapter<JourneyDateListBean.ItemsBean> {

    public JourneyListAdapter(List<JourneyDateListBean.ItemsBean> dataList, Context mContext) {
        super(dataList, mContext);
    }

    @Override
    protected void bind(JourneyDateListBean.ItemsBean item, TextView time, TextView content) {
        time.setText(item.getTime());
        content.setText(item.getTitle());
    }
}
