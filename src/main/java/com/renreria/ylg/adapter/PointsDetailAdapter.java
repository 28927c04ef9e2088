/*
 * Binds PointsDetailListBean.ItemsBean entries to item_points_detail_listview rows, each showing a
 * signed, coloured credit, the getCredit_amount total and a date. setDataList swaps the whole list
 * and calls notifyDataSetChanged, so the ListView reads getCount again and redraws. getDataList
 * hands out the live list, and changes made through it need a manual refresh. Rows are recycled
 * through a ViewHolder kept in the view tag.
 */
package com.renreria.ylg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renreria.ylg.R;
import com.renreria.ylg.bean.PointsDetailListBean;

import java.util.List;

/**
 * 积分详情适配器
 */

public class PointsDetailAdapter extends BaseAdapter {
    private List<PointsDetailListBean.ItemsBean> dataList;

    private LayoutInflater inflater;

    private Context mContext;

    public List<PointsDetailListBean.ItemsBean> getDataList() {
        return dataList;
    }

    /**
     * Replaces the reference rather than merging. Passing null makes the next getCount throw,
     * because it calls size on the list.
     */
    public void setDataList(List<PointsDetailListBean.ItemsBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }


    /**
     * The list may be empty, which gives zero rows, but it must not be null for the same reason.
     */
    public PointsDetailAdapter(List<PointsDetailListBean.ItemsBean> dataList, Context mContext) {
        this.dataList = dataList;
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);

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
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_points_detail_listview, null);
            viewHolder.tvCredit = (TextView) convertView.findViewById(R.id.tv_credit);
            viewHolder.tvTotalCredit = (TextView) convertView.findViewById(R.id.tv_total_credit);
            viewHolder.tvDate = (TextView) convertView.findViewById(R.id.tv_date);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Both branches below overwrite this colour, so once the credit parses the black set here
        // never stays visible.
        viewHolder.tvCredit.setTextColor(mContext.getResources().getColor(R.color.textBlack));

        // The credit string is parsed as a double, so a null or non-numeric value throws. A value
        // above zero is shown green with a "+", for example "5" becomes "+5". Zero and anything
        // lower take the red branch and show the original string as it is. The "+" is put in
        // front of the original string, not computed.
        if (Double.valueOf(dataList.get(position).getCredit()) > 0) {
            viewHolder.tvCredit.setText("+" + dataList.get(position).getCredit());
            viewHolder.tvCredit.setTextColor(mContext.getResources().getColor(R.color.green));
        } else {
            viewHolder.tvCredit.setText(dataList.get(position).getCredit());
            viewHolder.tvCredit.setTextColor(mContext.getResources().getColor(R.color.red));

        }
        // The total and date strings are shown exactly as they arrive, with no sign or colour
        // handling.
        viewHolder.tvTotalCredit.setText(dataList.get(position).getCredit_amount());
        viewHolder.tvDate.setText(dataList.get(position).getDate());
        return convertView;
    }

    class ViewHolder {
        TextView tvCredit;
        TextView tvTotalCredit;
        TextView tvDate;

    }
}
