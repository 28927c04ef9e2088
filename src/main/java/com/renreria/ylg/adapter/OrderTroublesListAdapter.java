/*
 * Shows orders with delivery problems, one row per item with order number, receiver, phone, number
 * of goods kinds, address, status and remark. Rows reuse a ViewHolder whose fields ButterKnife
 * fills from their @InjectView ids. Tapping the goods-kind area opens MedicineTypeActivity for
 * that order, and setDataList swaps the list and redraws.
 */
package com.renreria.ylg.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.renreria.ylg.R;
import com.renreria.ylg.activity.MedicineTypeActivity;
import com.renreria.ylg.bean.OrderTroublesListBean;

import java.util.List;

public class OrderTroublesListAdapter extends BaseAdapter {

    private List<OrderTroublesListBean.ItemsBean> dataList;
    private Context mContext;

    public OrderTroublesListAdapter(List<OrderTroublesListBean.ItemsBean> dataList, Context mContext) {
        this.dataList = dataList;
        this.mContext = mContext;
    }

    public List<OrderTroublesListBean.ItemsBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<OrderTroublesListBean.ItemsBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows instead of failing.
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_order_troubles_listview, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Binding is skipped when the list or the item at this position is null.
        if (dataList != null && dataList.get(position) != null) {

            holder.tvReceiver.setText(dataList.get(position).getConsignee());
            holder.tvMobile.setText(dataList.get(position).getMobile());
            // Appends the kind suffix, e.g. goods_count 4 shows "4种".
            holder.tvType.setText(dataList.get(position).getGoods_count() + "种");
            holder.tvOrderNumber.setText(dataList.get(position).getOrder_sn());
            holder.tvAddress.setText(dataList.get(position).getAddress());
            holder.tvStatus.setText(dataList.get(position).getOrder_status_title());
            holder.tvReason.setText(dataList.get(position).getDeliver_remark());
            // The listener is set on each bind so it captures this row's position; the order
            // number is read at tap time from the current dataList and passed as the "order_sn"
            // extra.
            holder.llType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String order_sn = dataList.get(position).getOrder_sn();
                    Intent intent = new Intent(mContext, MedicineTypeActivity.class);
                    intent.putExtra("order_sn", order_sn);
                    mContext.startActivity(intent);
                }
            });
        }

        return convertView;
    }

    /**
     * Each annotated view is required in item_order_troubles_listview, and each field's type must
     * match the view behind its id or the cast fails.
     */
    class ViewHolder{
        @InjectView(R.id.tv_order_number)
        TextView tvOrderNumber;

        @InjectView(R.id.tv_receiver)
        TextView tvReceiver;

        @InjectView(R.id.tv_mobile)
        TextView tvMobile;

        @InjectView(R.id.tv_type)
        TextView tvType;

        @InjectView(R.id.ll_type)
        LinearLayout llType;

        @InjectView(R.id.tv_address)
        TextView tvAddress;

        @InjectView(R.id.tv_status)
        TextView tvStatus;

        @InjectView(R.id.tv_reason)
        TextView tvReason;

        /**
         * ButterKnife.inject finds the matching $$ViewInjector class for this holder by name and
         * fills every annotated field from view.
         */
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
