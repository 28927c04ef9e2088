package com.renreria.ylg.adapter.new_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renreria.ylg.R;

import java.util.List;

/**
 * The day or month rows of the report period picker, one date text a row.
 */
public class DateTimeAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> list;

    public DateTimeAdapter(Context context, List<String> data) {
        mContext = context;
        list = data;
    }

    public List<String> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.date_time_layout, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.day_time)).setText(list.get(position));
        return convertView;
    }
}
