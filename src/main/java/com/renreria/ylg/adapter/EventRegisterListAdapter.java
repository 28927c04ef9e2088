package com.renreria.ylg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.renreria.ylg.R;
import com.renreria.ylg.bean.EventRegisterListBean;

import java.util.List;

/**
 * Rows of the people signed up for an event, one row per bean. The beans carry no data, so every
 * row is the plain row layout.
 */
public class EventRegisterListAdapter extends BaseAdapter {

    private final List<EventRegisterListBean> dataList;
    private final LayoutInflater inflater;

    public EventRegisterListAdapter(List<EventRegisterListBean> dataList, Context mContext) {
        this.dataList = dataList;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_event_register_listview, parent, false);
        }
        return convertView;
    }
}
