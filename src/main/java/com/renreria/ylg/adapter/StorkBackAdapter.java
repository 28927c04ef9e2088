package com.renreria.ylg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renreria.ylg.R;
import com.renreria.ylg.bean.nwbean.StorkBackBean;

import java.util.List;

/**
 * Rows of a subordinate's unused stock on the take-back screen: the good, its unused boxes, and the
 * boxes to take back with buttons to lower and raise them. The buttons carry their row position as
 * tag; the screen's listeners change the counts.
 */
public class StorkBackAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    private List<StorkBackBean.DataBean.GoodsBean> dataList;
    private View.OnClickListener onAddNum, onSubNum;

    public StorkBackAdapter(List<StorkBackBean.DataBean.GoodsBean> dataList, Context mContext) {
        this.mContext = mContext;
        this.dataList = dataList;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Set this before rows are inflated, because the listener is attached only at inflation time.
     */
    public void setOnAddNum(View.OnClickListener onAddNum) {
        this.onAddNum = onAddNum;
    }

    /**
     * Set this before rows are inflated, because the listener is attached only at inflation time.
     */
    public void setOnSubNum(View.OnClickListener onSubNum) {
        this.onSubNum = onSubNum;
    }

    public void setDataList(List<StorkBackBean.DataBean.GoodsBean> dataList) {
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_zhuanhuo_listview, null);
            holder = new ViewHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvCount = (TextView) convertView.findViewById(R.id.tv_count);
            holder.btnSub = (ImageView) convertView.findViewById(R.id.shopcar_item_btn_sub);
            holder.btnSub.setOnClickListener(onSubNum);
            holder.tvProductCount = (TextView) convertView.findViewById(R.id.shopcar_item_product_count);
            holder.btnAdd = (ImageView) convertView.findViewById(R.id.shopcar_item_btn_add);
            holder.btnAdd.setOnClickListener(onAddNum);
            holder.tvMedicineCount = (TextView) convertView.findViewById(R.id.tv_medicine_count);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        StorkBackBean.DataBean.GoodsBean goods = dataList.get(position);
        String add = goods.getGoods_add() == null ? "0" : goods.getGoods_add();
        holder.tvProductCount.setText(add);
        holder.tvMedicineCount.setText("共计: " + add + " 盒");
        holder.tvCount.setText("共" + goods.getGoods_unused() + "盒");
        holder.tvName.setText(goods.getGoods_name());
        holder.btnAdd.setTag(position);
        holder.btnSub.setTag(position);
        return convertView;
    }

    private static class ViewHolder {
        TextView tvName, tvCount, tvProductCount, tvMedicineCount;
        ImageView btnAdd, btnSub;
    }
}
