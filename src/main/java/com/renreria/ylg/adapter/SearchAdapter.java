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
import com.renreria.ylg.goods_list.MedicineListBean;
import com.renreria.ylg.util.TextUtil;

/**
 * Rows of the goods search: the goods of a goods list reply, shown as in the goods list (name,
 * price, struck-through market price, stock and picture). A reply without goods shows no rows.
 */
public class SearchAdapter extends BaseAdapter {

    private Context mContext;
    private MedicineListBean data;
    private LayoutInflater inflater;

    public SearchAdapter(Context mContext, MedicineListBean data) {
        this.mContext = mContext;
        this.data = data;
        inflater = LayoutInflater.from(mContext);
    }

    public MedicineListBean getData() {
        return data;
    }

    public void setData(MedicineListBean data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (data == null || data.getData() == null || data.getData().getData() == null) {
            return 0;
        }
        return data.getData().getData().size();
    }

    @Override
    public Object getItem(int position) {
        return data.getData().getData().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_goods_list_listview, null);
            holder = new ViewHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
            holder.tvOldPrice = (TextView) convertView.findViewById(R.id.tv_old_price);
            holder.tvRepertory = (TextView) convertView.findViewById(R.id.tv_repertory);
            holder.ivIcon = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.important = (ImageView) convertView.findViewById(R.id.important);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MedicineListBean.DataBeanX.DataBean goods = data.getData().getData().get(position);
        holder.important.setVisibility("1".equals(goods.getIs_income_policy()) ? View.VISIBLE : View.GONE);
        TextUtil.addCenterLine(holder.tvOldPrice);
        holder.tvName.setText(goods.getName());
        holder.tvPrice.setText(goods.getPrice());
        holder.tvOldPrice.setText("￥" + goods.getMarket_price());
        holder.tvRepertory.setText("库存" + goods.getStock_num() + "盒");
        Glide.with(mContext).load(goods.getPic_url()).error(R.mipmap.default_blank).into(holder.ivIcon);
        return convertView;
    }

    private static class ViewHolder {
        TextView tvName, tvPrice, tvOldPrice, tvRepertory;
        ImageView ivIcon, important;
    }
}
