package com.renreria.ylg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renreria.ylg.R;
import com.renreria.ylg.bean.ShareListBean;

import java.util.List;

/**
 * Rows of the share tab: each share's text.
 */
public class ShareAdapter extends BaseAdapter {

    private List<ShareListBean.ItemsBean> dataList;
    private Context mContext;

    public ShareAdapter(List<ShareListBean.ItemsBean> dataList, Context mContext) {
        this.dataList = dataList;
        this.mContext = mContext;
    }

    public List<ShareListBean.ItemsBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<ShareListBean.ItemsBean> dataList) {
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
        ShareListBean.ItemsBean item = dataList.get(position);
        convertView.findViewById(R.id.tv_time).setVisibility(View.GONE);
        ((TextView) convertView.findViewById(R.id.tv_content)).setText(item.getShare_content());
        return convertView;
    }
}
