/*
 * Shows a list of orders in a ListView, one row per order, from the order item beans held in
 * dataList. The list calls getCount and getItem to size the rows, then calls getView for each
 * visible row. getView inflates or reuses a row, fills the order number, buyer, seller, first
 * goods name, count and price, and sets the status label only for status "2". It then calls
 * setGoodsImages, which shows one to four goods pictures through Glide according to how many goods
 * the order has. setDataList swaps in a new list and asks the ListView to redraw.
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

public class ShipAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Held by reference and read on every getCount, getItem and getView call, so it must be
     * non-null before the adapter is attached to a list.
     */
    private List<OrdersBean.DataBean.ItemsBean>  dataList;
    private Context mContext;
    /**
     * Returns the live list, not a copy; changes made through it reach the rows only after
     * notifyDataSetChanged is called.
     */
    public List<OrdersBean.DataBean.ItemsBean> getDataList() {
        return dataList;
    }

    /**
     * Replaces the list reference rather than copying into the old one, then notifies so the
     * ListView asks for the count and rows again.
     */
    public void setDataList(List<OrdersBean.DataBean.ItemsBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();//刷新Adapter
    }
    public ShipAdapter(List<OrdersBean.DataBean.ItemsBean> dataList, Context mContext) {
        this.dataList = dataList;
        this.mContext = mContext;
        // Built once from the given context and reused for every row that getView inflates.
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
        // The row id is just the position, so ids do not follow an order when the list is replaced
        // or reordered.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null view means the ListView has no row to recycle, so a new row is inflated and its
        // child views are looked up once and cached in a ViewHolder stored as the view's tag.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_myorder_listview, null);
            holder.tvOrderNumber = (TextView) view.findViewById(R.id.tv_order_number);
            holder.tvOrderStatus = (TextView) view.findViewById(R.id.tv_order_status);
            holder.ivGoods1 = (ImageView) view.findViewById(R.id.iv_goods1);
            holder.ivGoods2 = (ImageView) view.findViewById(R.id.iv_goods2);
            holder.ivGoods3 = (ImageView) view.findViewById(R.id.iv_goods3);
            holder.buyName=(TextView)view.findViewById(R.id.buy_doctorname) ;
            holder.selerName=(TextView)view.findViewById(R.id.salers_name) ;
            holder.goodsName=(TextView)view.findViewById(R.id.goodsName) ;
            holder.tvPrice=(TextView)view.findViewById(R.id.tv_myorder_price) ;
            holder.tvCount=(TextView)view.findViewById(R.id.tv_myorder_count) ;
            holder.ivGoods4 = (ImageView) view.findViewById(R.id.iv_goods4);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Recycled rows keep the visibility left by the order they showed before, so every row is
        // first reset to one hidden picture slot and a visible goods name; setGoodsImages then
        // opens only the slots this order needs.
        holder.ivGoods1.setVisibility(View.INVISIBLE);
        holder.ivGoods2.setVisibility(View.GONE);
        holder.ivGoods3.setVisibility(View.GONE);
        holder.ivGoods4.setVisibility(View.INVISIBLE);
        holder.goodsName.setVisibility(View.VISIBLE);
        holder.tvOrderNumber.setText(dataList.get(i).getOrder_sn());//订单号
        // Only status "2" writes the status label; for any other value the TextView keeps whatever
        // text it already held.
        if ("2".equals(dataList.get(i).getOrder_status())) {
            holder.tvOrderStatus.setText("待收货");
        }
        // Pictures are set only when the order has at least one goods entry; an empty list leaves
        // the reset state from above.
        if(dataList.get(i).getGoods().size()>0){
            setGoodsImages(i,holder);//设置图片

        }
        holder.buyName.setText(dataList.get(i).getBuyer_name());
        holder.selerName.setText(dataList.get(i).getSeller_name());
        // Only the first goods entry's name is shown; an empty goods list clears the text so a
        // recycled row does not show another order's name.
        if (dataList.get(i).getGoods().size() > 0) {
            holder.goodsName.setText(dataList.get(i).getGoods().get(0).getGoods_name());
        } else {
            holder.goodsName.setText("");
        }
        holder.tvCount.setText(dataList.get(i).getGoods_total_num());
        holder.tvPrice.setText(dataList.get(i).getTotal_price());


        return view;
    }
    class ViewHolder {
        TextView tvOrderNumber, buyName, selerName, tvOrderStatus, tvPrice, tvCount, sumToal,goodsName;
        ImageView ivGoods1, ivGoods2, ivGoods3,ivGoods4;
    }
    /**
     * Picks picture slots by the number of goods: for 3 goods, slots 1 to 3 are shown and loaded
     * with pictures 0 to 2, slot 4 stays invisible, and the name is hidden. Each Glide load falls
     * back to default_blank when the picture fails to load.
     */
    private void setGoodsImages(int i, ViewHolder holder) {
        switch (dataList.get(i).getGoods().size()) {
            case 0:
                holder.ivGoods1.setVisibility(View.INVISIBLE);
                holder.ivGoods2.setVisibility(View.GONE);
                holder.ivGoods3.setVisibility(View.GONE);
                holder.goodsName.setVisibility(View.INVISIBLE);
                holder.ivGoods4.setVisibility(View.INVISIBLE);
                break;
            case 1:
                holder.ivGoods1.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(dataList.get(i).getGoods().get(0).getGoods_pic()).error(R.mipmap.default_blank).into(holder.ivGoods1);
                holder.goodsName.setVisibility(View.VISIBLE);
                holder.ivGoods4.setVisibility(View.INVISIBLE);
                break;
            // With two goods the name is not touched here, so it stays visible from the reset in
            // getView.
            case 2:
                holder.ivGoods1.setVisibility(View.VISIBLE);
                holder.ivGoods2.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(dataList.get(i).getGoods().get(0).getGoods_pic()).error(R.mipmap.default_blank).into(holder.ivGoods1);
                Glide.with(mContext).load(dataList.get(i).getGoods().get(1).getGoods_pic()).error(R.mipmap.default_blank).into(holder.ivGoods2);
                holder.ivGoods4.setVisibility(View.INVISIBLE);
                break;
            case 3:
                holder.ivGoods1.setVisibility(View.VISIBLE);
                holder.ivGoods2.setVisibility(View.VISIBLE);
                holder.ivGoods3.setVisibility(View.VISIBLE);

                Glide.with(mContext).load(dataList.get(i).getGoods().get(0).getGoods_pic()).error(R.mipmap.default_blank).into(holder.ivGoods1);
                Glide.with(mContext).load(dataList.get(i).getGoods().get(1).getGoods_pic()).error(R.mipmap.default_blank).into(holder.ivGoods2);
                Glide.with(mContext).load(dataList.get(i).getGoods().get(2).getGoods_pic()).error(R.mipmap.default_blank).into(holder.ivGoods3);
                holder.goodsName.setVisibility(View.GONE);
                holder.ivGoods4.setVisibility(View.INVISIBLE);
                break;
            case 4:
                holder.ivGoods1.setVisibility(View.VISIBLE);
                holder.ivGoods2.setVisibility(View.VISIBLE);
                holder.ivGoods3.setVisibility(View.VISIBLE);
                holder.ivGoods4.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(dataList.get(i).getGoods().get(0).getGoods_pic()).error(R.mipmap.default_blank).into(holder.ivGoods1);
                Glide.with(mContext).load(dataList.get(i).getGoods().get(1).getGoods_pic()).error(R.mipmap.default_blank).into(holder.ivGoods2);
                Glide.with(mContext).load(dataList.get(i).getGoods().get(2).getGoods_pic()).error(R.mipmap.default_blank).into(holder.ivGoods3);
                holder.goodsName.setVisibility(View.GONE);
                Glide.with(mContext).load(dataList.get(i).getGoods().get(3).getGoods_pic()).error(R.mipmap.default_blank).into(holder.ivGoods4);
                break;
            // More than four goods matches no case, so no picture is loaded and the row keeps the
            // reset layout from getView.
            default:
                break;
        }


    }

}
