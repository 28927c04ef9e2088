/*
 * Binds a list of order items to ListView rows, one row per order, showing the order number, a
 * status label, the buyer and seller names, the item count, the total price and up to four product
 * thumbnails loaded with Glide. The list reference is held as given and read on every getView
 * call, so replacing it through setDataList is what makes the ListView redraw. getView inflates a
 * new row or reuses an old one, resets image and name visibility to defaults, fills in the text
 * fields, and then setGoodsImages overrides the defaults according to how many goods the order
 * has.
 */
package com.renreria.ylg.medicine_order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renreria.ylg.R;
import com.renreria.ylg.bean.nwbean.OrdersBean;

import java.util.List;

public class WaitShipAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied; getCount calls size on it directly, so a null list throws as
     * soon as the ListView asks for the count.
     */
    private List<OrdersBean.DataBean.ItemsBean> dataList;
    private LayoutInflater inflater;
    private Context mContext;


    public List<OrdersBean.DataBean.ItemsBean> getDataList() {
        return dataList;
    }

    /**
     * Swaps the reference and calls notifyDataSetChanged, so the ListView asks for getCount and
     * the visible rows again.
     */
    public void setDataList(List<OrdersBean.DataBean.ItemsBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }
    /**
     * The inflater is built once from the context; the same context is also used for every Glide
     * load in setGoodsImages.
     */
    public WaitShipAdapter(List<OrdersBean.DataBean.ItemsBean> dataList, Context mContext) {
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
        // The position is returned as the id, so an item's id changes whenever items are inserted
        // or removed before it.
        return position;
    }

    // 复用 convertView，ViewHolder 通过 setTag/getTag 保存
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row looks up each child once and stores the references in the holder with setTag,
        // so reused rows skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_myorder_listview, null);

            holder.tvOrderNumber = (TextView) convertView.findViewById(R.id.tv_order_number);
            holder.tvOrderStatus = (TextView) convertView.findViewById(R.id.tv_order_status);
            holder.ivGoods1 = (ImageView) convertView.findViewById(R.id.iv_goods1);
            holder.ivGoods2 = (ImageView) convertView.findViewById(R.id.iv_goods2);
            holder.ivGoods3 = (ImageView) convertView.findViewById(R.id.iv_goods3);
            holder.buyName = (TextView) convertView.findViewById(R.id.buy_doctorname);
            holder.selerName = (TextView) convertView.findViewById(R.id.salers_name);
            holder.goodsName = (TextView) convertView.findViewById(R.id.goodsName);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.tv_myorder_price);
            holder.tvCount = (TextView) convertView.findViewById(R.id.tv_myorder_count);
            holder.ivGoods4 = (ImageView) convertView.findViewById(R.id.iv_goods4);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A recycled row still carries the previous order's visibility, so defaults are restored
        // first; with more than four goods no case in setGoodsImages matches and these defaults
        // stay: slot 1 and slot 4 invisible but holding space, slots 2 and 3 collapsed, name
        // shown.
        holder.ivGoods1.setVisibility(View.INVISIBLE);
        holder.ivGoods2.setVisibility(View.GONE);
        holder.ivGoods3.setVisibility(View.GONE);
        holder.ivGoods4.setVisibility(View.INVISIBLE);
        holder.goodsName.setVisibility(View.VISIBLE);
        holder.tvOrderNumber.setText(dataList.get(position).getOrder_sn());
        // Only an order_status of "1" sets a label; for any other value the TextView keeps
        // whatever text it already had.
        if("1".equals(dataList.get(position).getOrder_status())){
            holder.tvOrderStatus.setText("已付款/未发货");
        }
        // getGoods must return a non-null list here; with no goods, setGoodsImages is not called
        // and the defaults above remain.
        if(dataList.get(position).getGoods().size() > 0){
            setGoodsImages(position, holder);
        }
        holder.buyName.setText(dataList.get(position).getBuyer_name());
        holder.selerName.setText(dataList.get(position).getSeller_name());
        // The first item's name is always set, but setGoodsImages hides this view for two to four
        // goods, so the text is seen only for one item or more than four.
        if(dataList.get(position).getGoods().size() > 0){
            holder.goodsName.setText(dataList.get(position).getGoods().get(0).getGoods_name());
        }else {
            holder.goodsName.setText("");
        }
        holder.tvCount.setText(dataList.get(position).getGoods_total_num());
        holder.tvPrice.setText(dataList.get(position).getTotal_price());
        holder.tvCount.setText(dataList.get(position).getGoods_total_num());
        holder.tvPrice.setText(dataList.get(position).getTotal_price());
        return convertView;
    }

    /**
     * Chooses the thumbnail layout from the goods count: for example, 3 goods makes slots 1 to 3
     * visible and loads pictures 0, 1 and 2 into them, hides the name, and leaves slot 4
     * invisible. Each load falls back to default_blank on error.
     */
    private void setGoodsImages(int position, ViewHolder holder) {
        //按商品数量显示图片，超过4个时不做处理
        int num = dataList.get(position).getGoods().size();
        switch (num){
            case 1:
                //显示一张图
                holder.ivGoods1.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(dataList.get(position).getGoods().get(0).getGoods_pic()).error(R.mipmap.default_blank).into(holder.ivGoods1);
                // With a single picture the other slots are INVISIBLE rather than GONE, so they
                // keep their space and slot 1 stays in the same place.
                holder.ivGoods2.setVisibility(View.INVISIBLE);
                holder.ivGoods3.setVisibility(View.INVISIBLE);
                holder.goodsName.setVisibility(View.VISIBLE);
                holder.ivGoods4.setVisibility(View.INVISIBLE);
                break;
            // Slots 3 and 4 are not touched in this case, so they keep the GONE and INVISIBLE set
            // by getView.
            case 2:
                holder.ivGoods1.setVisibility(View.VISIBLE);
                holder.ivGoods2.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(dataList.get(position).getGoods().get(0).getGoods_pic()).error(R.mipmap.default_blank).into(holder.ivGoods1);
                Glide.with(mContext).load(dataList.get(position).getGoods().get(1).getGoods_pic()).error(R.mipmap.default_blank).into(holder.ivGoods2);
                holder.goodsName.setVisibility(View.GONE);
                break;
            case 3:
                holder.ivGoods1.setVisibility(View.VISIBLE);
                holder.ivGoods2.setVisibility(View.VISIBLE);
                holder.ivGoods3.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(dataList.get(position).getGoods().get(0).getGoods_pic()).error(R.mipmap.default_blank).into(holder.ivGoods1);
                Glide.with(mContext).load(dataList.get(position).getGoods().get(1).getGoods_pic()).error(R.mipmap.default_blank).into(holder.ivGoods2);
                Glide.with(mContext).load(dataList.get(position).getGoods().get(2).getGoods_pic()).error(R.mipmap.default_blank).into(holder.ivGoods3);
                holder.goodsName.setVisibility(View.GONE);
                holder.ivGoods4.setVisibility(View.INVISIBLE);
                break;
            case 4:
                //显示四张图
                holder.ivGoods1.setVisibility(View.VISIBLE);
                holder.ivGoods2.setVisibility(View.VISIBLE);
                holder.ivGoods3.setVisibility(View.VISIBLE);
                holder.ivGoods4.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(dataList.get(position).getGoods().get(0).getGoods_pic()).error(R.mipmap.default_blank).into(holder.ivGoods1);
                Glide.with(mContext).load(dataList.get(position).getGoods().get(1).getGoods_pic()).error(R.mipmap.default_blank).into(holder.ivGoods2);
                Glide.with(mContext).load(dataList.get(position).getGoods().get(2).getGoods_pic()).error(R.mipmap.default_blank).into(holder.ivGoods3);
                holder.goodsName.setVisibility(View.GONE);
                Glide.with(mContext).load(dataList.get(position).getGoods().get(3).getGoods_pic()).error(R.mipmap.default_blank).into(holder.ivGoods4);
                break;
            case 0:
                //没有商品，隐藏图片
                holder.ivGoods1.setVisibility(View.INVISIBLE);
                holder.ivGoods2.setVisibility(View.GONE);
                holder.ivGoods3.setVisibility(View.GONE);
                holder.goodsName.setVisibility(View.GONE);
                holder.ivGoods4.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Caches one row's child views; an instance is stored as the row's tag and read back when the
     * row is reused.
     */
    class ViewHolder {
        TextView tvOrderNumber;
        TextView tvOrderStatus;
        ImageView ivGoods1, ivGoods2, ivGoods3,ivGoods4;
        TextView buyName;
        TextView selerName;
        TextView sumToal;
        TextView tvCount;
        TextView tvPrice;
        TextView goodsName;
    }
}
