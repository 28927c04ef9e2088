package com.renreria.ylg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renreria.ylg.R;
import com.renreria.ylg.bean.SalesReportListBean;

import java.util.List;

/**
 * 销售报表列表适配器: a good, the terminal it was sold to, and how many.
 */
public class SalesReportListAdapter extends BaseAdapter {

    private List<SalesReportListBean.ItemsBean> dataList;
    private Context mContext;

    public SalesReportListAdapter(List<SalesReportListBean.ItemsBean> dataList, Context mContext) {
        this.dataList = dataList;
        this.mContext = mContext;
    }

    public List<SalesReportListBean.ItemsBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<SalesReportListBean.ItemsBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_sales_report_listview, parent, false);
        }
        SalesReportListBean.ItemsBean item = dataList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(item.getGoods_title());
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(item.getHospital_name());
        ((TextView) convertView.findViewById(R.id.tv_sales_count)).setText(String.valueOf(item.getSales_volume()));
        return convertView;
    }
}
