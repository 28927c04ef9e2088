package com.renreria.ylg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renreria.ylg.R;
import com.renreria.ylg.bean.JourneyDateListBean;

import java.util.List;

/**
 * Rows of the plans of the day chosen on JourneyActivity's calendar: each plan's time and title.
 */
public class JourneyListAdapter extends BaseAdapter {

    private List<JourneyDateListBean.ItemsBean> dataList;
    private Context mContext;

    public JourneyListAdapter(List<JourneyDateListBean.ItemsBean> dataList, Context mContext) {
        this.dataList = dataList;
        this.mContext = mContext;
    }

    public List<JourneyDateListBean.ItemsBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<JourneyDateListBean.ItemsBean> dataList) {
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
        JourneyDateListBean.ItemsBean item = dataList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(item.getTime());
        ((TextView) convertView.findViewById(R.id.tv_content)).setText(item.getTitle());
        return convertView;
    }
}
