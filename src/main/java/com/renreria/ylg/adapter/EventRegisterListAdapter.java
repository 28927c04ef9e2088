package com.renreria.ylg.adapter;

import android.content.Context;
import android.view.View;

import com.renreria.ylg.R;
import com.renreria.ylg.bean.EventRegisterListBean;

import java.util.List;

/**
 * Rows of the people signed up for an event, one row per bean. The beans carry no data, so every
 * row is the plain row layout.
 */
public class EventRegisterListAdapter extends ListRowAdapter<EventRegisterListBean> {

    public EventRegisterListAdapter(List<EventRegisterListBean> dataList, Context mContext) {
        super(dataList, mContext, R.layout.item_event_register_listview);
    }

    @Override
    protected void bind(EventRegisterListBean item, View row) {
    }
}
