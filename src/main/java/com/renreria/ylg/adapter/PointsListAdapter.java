/*
 * Binds PointsListBean.ItemsBean entries to item_points_listview rows that show a date, hospital
 * title, buyer title, remark, a signed and coloured credit, and the getCredit_amount total. The
 * list is shared by reference: setDataList swaps it and calls notifyDataSetChanged, while
 * getDataList returns the live list. getView inflates a row only when no recycled view is offered,
 * and otherwise reads the ViewHolder back from the tag. It then rewrites every field, so no value
 * from an earlier row survives.
 */
package com.renreria.ylg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renreria.ylg.R;
import com.renreria.ylg.bean.PointsListBean;

import java.util.List;

/**
 * 积分列表适配器
 */

public class PointsListAdapter extends BaseAdapter {

    private List<PointsListBean.ItemsBean> dataList;

    private LayoutInflater inflater;

    private Context mContext;

    public List<PointsListBean.ItemsBean> getDataList() {
        return dataList;
    }

    /**
     * Use this rather than changing the old list in place, since this call triggers the redraw. A
     * null list makes getCount throw on the next layout pass.
     */
    public void setDataList(List<PointsListBean.ItemsBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * The list is kept as given; an empty list yields no rows, and a null one fails in getCount.
     */
    public PointsListAdapter(List<PointsListBean.ItemsBean> dataList, Context mContext) {
        this.dataList = dataList;
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable across changes to the list.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_points_listview, null);
            viewHolder.tvDate = (TextView) convertView.findViewById(R.id.tv_date);
            viewHolder.tvHosptialName = (TextView) convertView.findViewById(R.id.tv_hospital_name);
            viewHolder.tvDoctorName = (TextView) convertView.findViewById(R.id.tv_doctor_name);
            viewHolder.tvRemark = (TextView) convertView.findViewById(R.id.tv_remark);
            viewHolder.tvPoints = (TextView) convertView.findViewById(R.id.tv_points);
            viewHolder.tvTotal = (TextView) convertView.findViewById(R.id.tv_total_credit);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tvDate.setText(dataList.get(position).getDate());

        // getCredit must parse as a number or this throws. A value above zero shows as "+" and the
        // value in green, for example "12" becomes "+12". Zero or below goes red and shows the raw
        // string, which already carries its own sign.
        if (Double.valueOf(dataList.get(position).getCredit()) > 0) {
            viewHolder.tvPoints.setText("+" + dataList.get(position).getCredit());
            viewHolder.tvPoints.setTextColor(mContext.getResources().getColor(R.color.green));
        } else {
            // String.valueOf on a String gives back the same text, and a null credit would already
            // have thrown in the parse above.
            viewHolder.tvPoints.setText(String.valueOf(dataList.get(position).getCredit()));
            viewHolder.tvPoints.setTextColor(mContext.getResources().getColor(R.color.red));
        }

        viewHolder.tvHosptialName.setText(dataList.get(position).getHospital_title());
        // The buyer title goes into the view named tvDoctorName.
        viewHolder.tvDoctorName.setText(dataList.get(position).getBuyer_title());

        viewHolder.tvRemark.setText(dataList.get(position).getRemark());
        viewHolder.tvTotal.setText(dataList.get(position).getCredit_amount());


        return convertView;
    }

    class ViewHolder {
        TextView tvHosptialName;
        TextView tvDoctorName;
        TextView tvRemark;
        TextView tvPoints;
        TextView tvTotal;
        TextView tvDate;
    }
}
