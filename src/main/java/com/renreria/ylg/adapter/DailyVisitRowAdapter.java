package com.renreria.ylg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renreria.ylg.R;

import java.util.List;

/**
 * Rows of the daily-visit lists (item_daily_visit_listview): a time and a text for each item.
 */
public abstract class DailyVisitRowAdapter<T> extends BaseAdapter {

    private List<T> dataList;
    private Context mContext;

    public DailyVisitRowAdapter(List<T> dataList, Context mContext) {
        this.dataList = dataList;
        this.mContext = mContext;
    }

    public List<T> getDataList() {
        return dataList;
    }

    public void setDataList(List<T> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_daily_visit_listview, null);
        }
        bind(dataList.get(position), (TextView) convertView.findViewById(R.id.tv_time),
                (TextView) convertView.findViewById(R.id.tv_content));
        return convertView;
    }

    /**
     * Shows the item in its row's two texts.
     */
    protected abstract void bind(T item, TextView time, TextView content);
}
