/*
 * Shows orders in a ListView, one row per order, and labels each row with a status text looked up
 * from the order's status code. getView inflates or reuses a row through a cached ViewHolder,
 * writes the order fields, and picks the status label. Codes "0" to "2" are handled inline, and
 * getOderStatu handles the others. setGoodsImages then shows up to four goods pictures through
 * Glide. The list can be swapped with setDataList or refilled in place with updateData, and both
 * notify the ListView.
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

public class WaitPayAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Read on every getCount, getItem and getView call, so it must be non-null before the adapter
     * is attached; updateData also mutates this same instance.
     */
    private List<OrdersBean.DataBean.ItemsBean> dataList;
    private Context mContext;

    /**
     * Returns the live list, so a caller's edits reach the rows only once notifyDataSetChanged
     * runs.
     */
    public List<OrdersBean.DataBean.ItemsBean> getDataList() {
        return dataList;
    }

    /**
     * Replaces the reference, unlike updateData, which copies into the list already held.
     */
    public void setDataList(List<OrdersBean.DataBean.ItemsBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();//刷新Adapter
    }

    public WaitPayAdapter(List<OrdersBean.DataBean.ItemsBean> dataList, Context mContext) {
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
        // The row id equals the position, so ids change whenever the list is replaced or refilled.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Inflates and caches child views only when the ListView has no row to recycle; recycled
        // rows get their holder back from the tag.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_myorder_listview, null);
            holder.tvOrderNumber = (TextView) view.findViewById(R.id.tv_order_number);//订单号
            holder.tvOrderStatus = (TextView) view.findViewById(R.id.tv_order_status);//订单状态
            holder.ivGoods1 = (ImageView) view.findViewById(R.id.iv_goods1);//商品图片
            holder.ivGoods2 = (ImageView) view.findViewById(R.id.iv_goods2);
            holder.ivGoods3 = (ImageView) view.findViewById(R.id.iv_goods3);
            holder.buyName = (TextView) view.findViewById(R.id.buy_doctorname);//下单人
            holder.selerName = (TextView) view.findViewById(R.id.salers_name);
            holder.goodsName = (TextView) view.findViewById(R.id.goodsName);//商品名称
            holder.tvPrice = (TextView) view.findViewById(R.id.tv_myorder_price);//价格
            holder.tvCount = (TextView) view.findViewById(R.id.tv_myorder_count);//数量
            holder.ivGoods4 = (ImageView) view.findViewById(R.id.iv_goods4);//商品图片

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Reset before binding because a recycled row keeps the picture and name visibility set
        // for its previous order.
        holder.ivGoods1.setVisibility(View.INVISIBLE);//图片设置
        holder.ivGoods2.setVisibility(View.GONE);
        holder.ivGoods3.setVisibility(View.GONE);
        holder.ivGoods4.setVisibility(View.INVISIBLE);
        holder.goodsName.setVisibility(View.VISIBLE);

        holder.tvOrderNumber.setText(dataList.get(i).getOrder_sn());//订单号
        // Codes "0", "1" and "2" get their own labels here; any other code, null included, goes to
        // getOderStatu, so the label is always rewritten and never carries over from a recycled
        // row.
        if ("0".equals(dataList.get(i).getOrder_status())) {
            holder.tvOrderStatus.setText("待付款");
        } else if ("1".equals(dataList.get(i).getOrder_status())) {
            holder.tvOrderStatus.setText("已付款/未发货");
        } else if ("2".equals(dataList.get(i).getOrder_status())) {
            holder.tvOrderStatus.setText("待收货");
        } else {
            String status=getOderStatu(dataList.get(i).getOrder_status());
            holder.tvOrderStatus.setText(status);
        }
        // An order with no goods keeps the reset layout: one invisible picture slot and a visible,
        // empty name.
        if (dataList.get(i).getGoods().size() > 0) {
            setGoodsImages(i, holder);//设置图片

        }
        holder.buyName.setText(dataList.get(i).getBuyer_name());
        holder.selerName.setText(dataList.get(i).getSeller_name());
        // The name shown is the first goods entry's; an empty goods list writes an empty string so
        // recycled text does not remain.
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
        TextView tvOrderNumber, buyName, selerName, tvOrderStatus, tvPrice, tvCount, sumToal, goodsName;
        ImageView ivGoods1, ivGoods2, ivGoods3, ivGoods4;
    }

    /**
     * Shows as many picture slots as there are goods, up to four, and loads each with Glide,
     * falling back to default_blank on error. With one goods entry the name stays visible and
     * slots 2 and 3 are set INVISIBLE. With two or more, the name is hidden. For example, 2 goods
     * gives slots 1 and 2 loaded with pictures 0 and 1, slot 3 and slot 4 invisible, and the name
     * gone.
     */
    private void setGoodsImages(int i, ViewHolder holder) {
        switch (dataList.get(i).getGoods().size()) {
            case 0:
                holder.ivGoods1.setVisibility(View.INVISIBLE);
                holder.ivGoods2.setVisibility(View.GONE);
                holder.ivGoods3.setVisibility(View.GONE);
                holder.goodsName.setVisibility(View.VISIBLE);
                holder.ivGoods4.setVisibility(View.INVISIBLE);
                break;
            case 1:
                holder.ivGoods1.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(dataList.get(i).getGoods().get(0).getGoods_pic()).error(R.mipmap.default_blank).into(holder.ivGoods1);
                holder.ivGoods2.setVisibility(View.INVISIBLE);
                holder.ivGoods3.setVisibility(View.INVISIBLE);
                holder.goodsName.setVisibility(View.VISIBLE);
                holder.ivGoods4.setVisibility(View.INVISIBLE);
                break;
            case 2:
                holder.ivGoods1.setVisibility(View.VISIBLE);
                holder.ivGoods2.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(dataList.get(i).getGoods().get(0).getGoods_pic()).error(R.mipmap.default_blank).into(holder.ivGoods1);
                Glide.with(mContext).load(dataList.get(i).getGoods().get(1).getGoods_pic()).error(R.mipmap.default_blank).into(holder.ivGoods2);
                holder.ivGoods3.setVisibility(View.INVISIBLE);
                holder.goodsName.setVisibility(View.GONE);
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
            // Five or more goods match no case, so the row keeps the reset layout with no picture
            // loaded.
            default:
                break;
        }


    }

    /**
     * Refills the list the adapter already holds instead of replacing it, so any other holder of
     * that list sees the new contents. Clearing comes first, so passing the adapter's own list
     * (for example getDataList()) leaves it empty.
     */
    public void updateData(List<OrdersBean.DataBean.ItemsBean> dataList) {
        this.dataList.clear();
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }
    /**
     * Maps the remaining status codes to labels: "3", "4" and "5" give the same completed label,
     * and "6" gives the cancelled label. The equals calls are on the constants, so a null code
     * does not throw and falls through.
     */
    public String  getOderStatu(String orderStatu){
        if("3".equals(orderStatu)){
            return "已完成";
        }else if("4".equals(orderStatu)){
            return "已完成";
        }else if("5".equals(orderStatu)){
            return "已完成";
        }else if("6".equals(orderStatu)){
            return "已取消";
        }
           // Any unmatched code, including null, yields an empty label, which clears the status
           // text on a recycled row.
           return "";
    }
}
