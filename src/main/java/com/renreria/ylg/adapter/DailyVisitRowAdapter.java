package com.renreria.ylg.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.renreria.ylg.R;

import java.util.List;

/**
 * Rows of the daily-visit lists (item_daily_visit_listview): a time and a text for each item.
 */
public abstract class DailyVisitRowAdapter<T> extends ListRowAdapter<T> {

    public DailyVisitRowAdapter(List<T> dataList, Context mContext) {
        super(dataList, mContext, R.layout.item_daily_visit_listview);
    }

    @Override
    protected void bind(T item, View row) {
        bind(item, (TextView) row.findViewById(R.id.tv_time), (TextView) row.findViewById(R.id.tv_content));
    }

    /**
     * Shows the item in its row's two texts.
     */
    protected abstract void bind(T item, TextView time, TextView content);
}
