package com.renreria.ylg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renreria.ylg.R;
import com.renreria.ylg.bean.JourneyListBean;

import java.util.List;

/**
 * Rows of the journey tab: each journey's date and text.
 */
public class JourneyAdapter extends BaseAdapter {

    private List<JourneyListBean.ItemsBean> dataList;
    private Context mContext;

    public JourneyAdapter(List<JourneyListBean.ItemsBean> dataList, Context mContext) {
        this.dataList = dataList;
        this.mContext = mContext;
    }

    public List<JourneyListBean.ItemsBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<JourneyListBean.ItemsBean> dataList) {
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
        JourneyListBean.ItemsBean item = dataList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(item.getTravel_date());
        ((TextView) convertView.findViewById(R.id.tv_content)).setText(item.getTravel_content());
        return convertView;
    }
}
