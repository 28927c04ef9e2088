/*
 * Maps an event item to PictureTitleAdapter's two hooks: its title fills tv_title and its
 * title_pic is the picture, with item_event_listview as the row layout.
 */
package com.renreria.ylg.adapter;

import android.content.Context;

import com.renreria.ylg.R;
import com.renreria.ylg.bean.EventListBean;

import java.util.List;

/**
 * Rows of an event list: the event's picture and title.
 */
public class EventListAdapter extends PictureTitleAdapter<EventListBean.ItemsBean> {

    public EventListAdapter(List<EventListBean.ItemsBean> dataList, Context mContext) {
        super(dataList, mContext, R.layout.item_event_listview);
    }

    @Override
    protected String getTitle(EventListBean.ItemsBean item) {
        return item.getTitle();
    }

    @Override
    protected String getPicture(EventListBean.ItemsBean item) {
        // The base class hands this address to Glide, which shows the default banner if the
        // address fails to load.
        return item.getTitle_pic();
    }
}
