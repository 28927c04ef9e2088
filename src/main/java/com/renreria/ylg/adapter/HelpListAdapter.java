package com.renreria.ylg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renreria.ylg.R;
import com.renreria.ylg.bean.HelpListBean;

import java.util.List;

/**
 * The help centre's items, one title a row.
 */
public class HelpListAdapter extends BaseAdapter {

    private List<HelpListBean.ItemsBean> dataList;
    private LayoutInflater inflater;

    public HelpListAdapter(List<HelpListBean.ItemsBean> dataList, Context context) {
        this.dataList = dataList;
        this.inflater = LayoutInflater.from(context);
    }

    public List<HelpListBean.ItemsBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<HelpListBean.ItemsBean> dataList) {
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
            convertView = inflater.inflate(R.layout.item_help_listview, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_help_title)).setText(dataList.get(position).getTitle());
        return convertView;
    }
}
