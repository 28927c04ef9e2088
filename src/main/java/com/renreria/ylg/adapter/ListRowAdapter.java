/*
 * Base adapter for single-layout lists. It holds the item list and inflates the given layout only
 * when the ListView offers no row to recycle. It then calls the subclass's bind with the item and
 * the row. Subclasses must set every field they show, because a recycled row still holds the
 * previous item's values.
 */
package com.renreria.ylg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list of items shown in one row layout each; subclasses fill a row from its item.
 */
public abstract class ListRowAdapter<T> extends BaseAdapter {

    /**
     * May be null; getCount then reports 0 and the list shows no rows.
     */
    private List<T> dataList;
    private final Context mContext;
    private final int layout;

    public ListRowAdapter(List<T> dataList, Context mContext, int layout) {
        this.dataList = dataList;
        this.mContext = mContext;
        this.layout = layout;
    }

    public List<T> getDataList() {
        return dataList;
    }

    public void setDataList(List<T> dataList) {
        this.dataList = dataList;
        // Notifying makes the ListView ask again for the count and the rows, now drawn from the
        // new list.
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
            convertView = LayoutInflater.from(mContext).inflate(layout, parent, false);
        }
        // Binding runs for new and recycled rows alike, so the row always ends up showing the item
        // at this position.
        bind(dataList.get(position), convertView);
        return convertView;
    }

    /**
     * Shows the item in its row.
     */
    protected abstract void bind(T item, View row);
}
