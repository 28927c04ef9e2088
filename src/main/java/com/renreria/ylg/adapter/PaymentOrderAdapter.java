/*
 * Feeds a ListView from a list of PayDataBean rows, inflating item_payment_listview only for new
 * rows and caching its child views in a ViewHolder stored as the view's tag. Each row shows the
 * item's image loaded by Glide, with default_blank on error, plus three counts suffixed with 盒.
 * The getShengyi count turns red when it is zero or less. The list is held by reference, so after
 * changing it the caller must call notifyDataSetChanged itself.
 */
package com.renreria.ylg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renreria.ylg.R;
import com.renreria.ylg.bean.PayDataBean;
import com.renreria.ylg.bean.PaymentBean;

import java.util.ArrayList;

/**
 * 打款单 适配器
 */
public class PaymentOrderAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private ArrayList<PayDataBean> dataList;

    private Context mContext;

    private PaymentBean data;

    /**
     * Keeps the given list as is. The same context serves the inflater and, later, Glide and
     * colour lookups.
     */
    public PaymentOrderAdapter(ArrayList<PayDataBean> dataList, Context mContext) {
        this.mContext = mContext;
        this.dataList = dataList;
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
        // Row ids are plain positions, so they shift whenever rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a new row pays for inflation and findViewById; a recycled row gets its holder back
        // from the tag set below.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_payment_listview, null);
            viewHolder.tvMedicineName = convertView.findViewById(R.id.tv_medicine_name);
            viewHolder.tvCount = convertView.findViewById(R.id.tv_count);
            viewHolder.tvJianqukucun = convertView.findViewById(R.id.tv_jianqukucun);
            viewHolder.tvShenyukucun = convertView.findViewById(R.id.tv_shenyukucun);
            viewHolder.ivMedicineName = convertView.findViewById(R.id.iv_medicine_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        PayDataBean payDataBean = dataList.get(position);

        Glide.with(mContext).load(payDataBean.getImage()).error(R.mipmap.default_blank).into(viewHolder.ivMedicineName);
        viewHolder.tvCount.setText("共" + payDataBean.getZong() + "盒");
        viewHolder.tvJianqukucun.setText(payDataBean.getPayment() + "盒");
        // The colour is set on every bind, not only for low counts, so a recycled red row turns
        // grey again when its new count is positive. For example, 3 gives a grey "3盒" and 0 gives
        // a red "0盒".
        int shengyi = payDataBean.getShengyi();
        viewHolder.tvShenyukucun.setTextColor(mContext.getResources().getColor(shengyi <= 0 ? R.color.red : R.color.textGrey));
        viewHolder.tvShenyukucun.setText(shengyi + "盒");
        viewHolder.tvMedicineName.setText(payDataBean.getName());


        return convertView;
    }

    class ViewHolder {
        ImageView ivMedicineName;
        TextView tvMedicineName;
        TextView tvCount;
        TextView tvJianqukucun;
        TextView tvShenyukucun;
    }
}
