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
 * Rows of the approval type picker in the add menu: one approval name each.
 */
public class ApproveDialogListAdapter extends BaseAdapter {

    private final List<String> list;
    private final Context mContext;

    public ApproveDialogListAdapter(List<String> list, Context context) {
        this.list = list;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.lv_item_text, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_message)).setText(list.get(position));
        return convertView;
    }
}
