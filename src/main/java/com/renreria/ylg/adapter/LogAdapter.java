package com.renreria.ylg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renreria.ylg.R;
import com.renreria.ylg.bean.LogListBean;

import java.util.List;

/**
 * Rows of the log tab: each log's date and its summary.
 */
public class LogAdapter extends BaseAdapter {

    private List<LogListBean.ItemsBean> dataList;
    private Context mContext;

    public LogAdapter(List<LogListBean.ItemsBean> dataList, Context mContext) {
        this.dataList = dataList;
        this.mContext = mContext;
    }

    public List<LogListBean.ItemsBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<LogListBean.ItemsBean> dataList) {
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
        LogListBean.ItemsBean item = dataList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(item.getDate());
        ((TextView) convertView.findViewById(R.id.tv_content)).setText(item.getWork_summary());
        return convertView;
    }
}
