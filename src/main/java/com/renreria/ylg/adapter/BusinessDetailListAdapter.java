/*
 * Shows business detail items in a ListView, one row per item with order number, delivery person,
 * delivery mobile and order status. A row view is inflated from its layout only when no recycled
 * view is offered, and its text views are cached in a ViewHolder kept in the view's tag. getView
 * rewrites all four fields on each bind, so recycled rows never keep another item's text.
 * setDataList swaps the list reference and notifies the ListView. The list is never null-checked,
 * so callers must always pass a non-null list.
 */
package com.renreria.ylg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renreria.ylg.R;
import com.renreria.ylg.bean.BusinessDetailListBean;

import java.util.List;

/**
 * 业务明细列表适配器
 */
public class BusinessDetailListAdapter extends BaseAdapter {

    private List<BusinessDetailListBean.ItemsBean> dataList;
    private Context mContext;
    private LayoutInflater inflater;

    public List<BusinessDetailListBean.ItemsBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<BusinessDetailListBean.ItemsBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }
    public BusinessDetailListAdapter(List<BusinessDetailListBean.ItemsBean> dataList, Context mContext) {
        this.dataList = dataList;
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // A null list makes this throw NullPointerException rather than return zero.
        return dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        final ViewHolder holder;
        // Inflates and looks up the four text views only for a new row. Otherwise the cached
        // holder is taken from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_business_detail_listview, null);
            holder.tvOrderNumber = (TextView) convertView.findViewById(R.id.tv_order_number);
            holder.tvPersonName = (TextView) convertView.findViewById(R.id.tv_person_name);
            holder.tvMobile = (TextView) convertView.findViewById(R.id.tv_mobile);
            holder.tvStatus = (TextView) convertView.findViewById(R.id.tv_status);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every field is set on every call, which overwrites whatever a recycled row showed
        // before.
        holder.tvOrderNumber.setText(dataList.get(position).getOrder_sn());
        holder.tvPersonName.setText(dataList.get(position).getDelivery_man());
        holder.tvMobile.setText(dataList.get(position).getDelivery_mobile());
        holder.tvStatus.setText(dataList.get(position).getOrder_status());

        return convertView;
    }
    /**
     * Holds the four text views found when the row was first inflated.
     */
    class ViewHolder {
        TextView tvOrderNumber;
        TextView tvPersonName;
        TextView tvMobile;
        TextView tvStatus;
    }
}
