/*
 * Shows stock items in a ListView, one item_zhuanhuo_listview row each, with add and subtract
 * buttons. The adapter never changes counts itself. Both buttons call click listeners supplied
 * from outside, and each button's tag holds its row position so that one shared listener can find
 * the item. Displayed counts come from each item's goods_add and goods_add2 values, so the owner
 * updates those and then calls setDataList or notifyDataSetChanged.
 */
package com.renreria.ylg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renreria.ylg.R;
import com.renreria.ylg.goods_list.ZhuanhuoBean;

import java.util.List;

public class ZhuanhuoAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    private List<ZhuanhuoBean.DataBean.StockBean> dataList;
    /**
     * One listener of each kind is shared by every row. They are attached only when a row is first
     * inflated, so setOnAddNum and setOnSubNum must be called before the list first asks for
     * views.
     */
    private View.OnClickListener onAddNum, onSubNum;

    public void setOnAddNum(View.OnClickListener onAddNum) {
        this.onAddNum = onAddNum;
    }

    public void setOnSubNum(View.OnClickListener onSubNum) {
        this.onSubNum = onSubNum;
    }

    public List<ZhuanhuoBean.DataBean.StockBean> getDataList() {
        return dataList;
    }

    /**
     * The list must not be null, because getCount calls size() on it.
     */
    public void setDataList(List<ZhuanhuoBean.DataBean.StockBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public ZhuanhuoAdapter(List<ZhuanhuoBean.DataBean.StockBean> dataList, Context mContext) {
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
        return position;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
      ViewHolder holder = null;
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_zhuanhuo_listview, null);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvCount = (TextView) convertView.findViewById(R.id.tv_count);
            holder.item_iv_sub = (ImageView) convertView.findViewById(R.id.shopcar_item_btn_sub);
            // Attached once per inflated row, so a recycled row keeps the listener it got at
            // inflation.
            holder.item_iv_sub.setOnClickListener(onSubNum);
            holder.item_product_count = (TextView) convertView.findViewById(R.id.shopcar_item_product_count);
            holder.item_iv_add = (ImageView) convertView.findViewById(R.id.shopcar_item_btn_add);
            holder.item_iv_add.setOnClickListener(onAddNum);
            holder.tvMedicineCount = (TextView) convertView.findViewById(R.id.tv_medicine_count);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A null added count shows "0". Otherwise the value is shown through string concatenation.
        if ( dataList.get(position).getGoods_add()==null){
            holder.item_product_count.setText("0");
        }else {
            holder.item_product_count.setText(dataList.get(position).getGoods_add()+"");
        }

      // A null goods_add2 shows a fixed zero-total text. Otherwise the value's string form is
      // shown as is, without that text's 共计 and 盒 wrapping.
      if ( dataList.get(position).getGoods_add2()==null){
          holder.tvMedicineCount.setText("共计: 0 盒");
      }else {
          holder.tvMedicineCount.setText(dataList.get(position).getGoods_add2()+"");
      }

        holder.tvCount.setText("共" +dataList.get(position).getGoods_num() + "盒");
        holder.tvName.setText(dataList.get(position).getGoods_name());
        // The buttons are re-tagged on every bind because rows are recycled. For example, a row
        // view first built for position 0 and reused for position 7 gets tag 7, so a listener
        // reading getTag() always gets the row now shown.
        holder.item_iv_add.setTag(position);
        holder.item_iv_sub.setTag(position);

        return convertView;
    }
    /**
     * Static, so it holds no reference to the adapter. It caches one inflated row's views.
     */
    private static class ViewHolder {

        TextView tvCount;
        private ImageView item_iv_add,item_iv_sub;
        private TextView item_product_count;
        TextView tvName;
        TextView tvMedicineCount;
    }
}
