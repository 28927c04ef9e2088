/*
 * Binds order entries to list rows showing order number, status label, buyer, seller, up to four
 * goods thumbnails, item count and total price. getView inflates or recycles a row and resets
 * image and name visibility to defaults. setGoodsImages then picks the layout by how many goods
 * the order has, and getOderStatu turns the status code into a label. The list from the
 * constructor or setDataList is read on every call and must not be null.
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

public class CancelAdapter extends BaseAdapter {

    private Context mContext;
    private List<OrdersBean.DataBean.ItemsBean> dataList;
    private LayoutInflater inflater;

    public List<OrdersBean.DataBean.ItemsBean> getDataList() {
        return dataList;
    }

    /**
     * Swaps in the new list and asks the attached list view to redraw.
     */
    public void setDataList(List<OrdersBean.DataBean.ItemsBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public CancelAdapter(List<OrdersBean.DataBean.ItemsBean> dataList, Context mContext) {
        this.dataList = dataList ;
        this.mContext = mContext ;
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
        // The row position is used as the id, so ids follow list order rather than the order
        // entry.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view ;
        ViewHolder viewholder;
        // A row is inflated only when no recycled one is offered; its looked-up child views are
        // kept as the view's tag.
        if(convertView == null){
            viewholder = new ViewHolder();
            view = inflater.inflate(R.layout.item_myorder_listview,null);

            viewholder.tvOrderNumber = (TextView) view.findViewById(R.id.tv_order_number);
            viewholder.tvOrderStatus = (TextView) view.findViewById(R.id.tv_order_status);
            viewholder.ivGoods1 = (ImageView) view.findViewById(R.id.iv_goods1);
            viewholder.ivGoods2 = (ImageView) view.findViewById(R.id.iv_goods2);
            viewholder.ivGoods3 = (ImageView) view.findViewById(R.id.iv_goods3);
            viewholder.buyName = (TextView) view.findViewById(R.id.buy_doctorname);
            viewholder.selerName = (TextView) view.findViewById(R.id.salers_name);
            viewholder.goodsName = (TextView) view.findViewById(R.id.goodsName);
            viewholder.tvPrice = (TextView) view.findViewById(R.id.tv_myorder_price);
            viewholder.tvCount = (TextView) view.findViewById(R.id.tv_myorder_count);
            viewholder.ivGoods4 = (ImageView) view.findViewById(R.id.iv_goods4);

            view.setTag(viewholder);
        }else {
            viewholder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        //set default
        viewholder.ivGoods1.setVisibility(View.INVISIBLE);
        viewholder.ivGoods2.setVisibility(View.GONE);
        viewholder.ivGoods3.setVisibility(View.GONE);
        viewholder.ivGoods4.setVisibility(View.INVISIBLE);
        viewholder.goodsName.setVisibility(View.VISIBLE);
        viewholder.tvOrderNumber.setText(dataList.get(position).getOrder_sn());
        viewholder.tvOrderStatus.setText(getOderStatu(dataList.get(position).getOrder_status()));
        // Thumbnails are set only when the order has goods; an empty goods list keeps the defaults
        // above.
        if(dataList.get(position).getGoods().size()>0){
            setGoodsImages(position,viewholder);
        }
        viewholder.buyName.setText(dataList.get(position).getBuyer_name());
        viewholder.selerName.setText((dataList.get(position).getSeller_name()));
        // The name shows the first item; with no goods it is cleared so a recycled row does not
        // show an old name.
        if(dataList.get(position).getGoods().size()>0){
            viewholder.goodsName.setText(dataList.get(position).getGoods().get(0).getGoods_name());
        }else {
            viewholder.goodsName.setText("");
        }
        viewholder.tvCount.setText((dataList.get(position).getGoods_total_num()));
        viewholder.tvPrice.setText(dataList.get(position).getTotal_price());

        return view;
    }

    /**
     * set goods images
     * @param position
     * @param viewholder
     */
    private void setGoodsImages(int position, ViewHolder viewholder) {
        // The case is chosen by item count. One item shows one image plus its name, and two to
        // four show that many images and hide the name. For example, 3 goods load pictures 0, 1
        // and 2 into the first three slots and leave slot 4 invisible. A count above 4 matches no
        // case, so the row keeps getView's defaults.
        switch (dataList.get(position).getGoods().size()){
            case 0:
                viewholder.ivGoods1.setVisibility(View.INVISIBLE);
                viewholder.ivGoods2.setVisibility(View.GONE);
                viewholder.ivGoods3.setVisibility(View.GONE);
                viewholder.goodsName.setVisibility(View.VISIBLE);
                viewholder.ivGoods4.setVisibility(View.INVISIBLE);
                break;
            case 1:
                viewholder.ivGoods1.setVisibility(View.VISIBLE);
                // A failed load shows the default_blank image instead.
                Glide.with(mContext).load(dataList.get(position).getGoods().get(0).getGoods_pic()).error(R.mipmap.default_blank).into(viewholder.ivGoods1);
                // INVISIBLE, unlike GONE, keeps the empty slots' space in the layout.
                viewholder.ivGoods2.setVisibility(View.INVISIBLE);
                viewholder.ivGoods3.setVisibility(View.INVISIBLE);
                viewholder.goodsName.setVisibility(View.VISIBLE);
                viewholder.ivGoods4.setVisibility(View.INVISIBLE);
                break;
            case 2:
                viewholder.ivGoods1.setVisibility(View.VISIBLE);
                viewholder.ivGoods2.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(dataList.get(position).getGoods().get(0).getGoods_pic()).error(R.mipmap.default_blank).into(viewholder.ivGoods1);
                Glide.with(mContext).load(dataList.get(position).getGoods().get(1).getGoods_pic()).error(R.mipmap.default_blank).into(viewholder.ivGoods2);
                viewholder.ivGoods3.setVisibility(View.INVISIBLE);
                viewholder.goodsName.setVisibility(View.GONE);
                viewholder.ivGoods4.setVisibility(View.INVISIBLE);
                break;
            case 3:
                viewholder.ivGoods1.setVisibility(View.VISIBLE);
                viewholder.ivGoods2.setVisibility(View.VISIBLE);
                viewholder.ivGoods3.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(dataList.get(position).getGoods().get(0).getGoods_pic()).error(R.mipmap.default_blank).into(viewholder.ivGoods1);
                Glide.with(mContext).load(dataList.get(position).getGoods().get(1).getGoods_pic()).error(R.mipmap.default_blank).into(viewholder.ivGoods2);
                Glide.with(mContext).load(dataList.get(position).getGoods().get(2).getGoods_pic()).error(R.mipmap.default_blank).into(viewholder.ivGoods3);
                viewholder.goodsName.setVisibility(View.GONE);
                viewholder.ivGoods4.setVisibility(View.INVISIBLE);
                break;
            case 4:
                viewholder.ivGoods1.setVisibility(View.VISIBLE);
                viewholder.ivGoods2.setVisibility(View.VISIBLE);
                viewholder.ivGoods3.setVisibility(View.VISIBLE);
                viewholder.ivGoods4.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(dataList.get(position).getGoods().get(0).getGoods_pic()).error(R.mipmap.default_blank).into(viewholder.ivGoods1);
                Glide.with(mContext).load(dataList.get(position).getGoods().get(1).getGoods_pic()).error(R.mipmap.default_blank).into(viewholder.ivGoods2);
                Glide.with(mContext).load(dataList.get(position).getGoods().get(2).getGoods_pic()).error(R.mipmap.default_blank).into(viewholder.ivGoods3);
                viewholder.goodsName.setVisibility(View.GONE);
                Glide.with(mContext).load(dataList.get(position).getGoods().get(3).getGoods_pic()).error(R.mipmap.default_blank).into(viewholder.ivGoods4);
                break;
        }

    }

    /**
     * Maps status codes to labels: 3, 4 and 5 read as completed (已完成), and 6 as cancelled (已取消).
     * Any other code, or null, gives an empty string, so status 2 shows no label.
     */
    public String getOderStatu(String status){
        if("3".equals(status))return "已完成";
        if("4".equals(status))return "已完成";
        if("5".equals(status))return "已完成";
        if("6".equals(status))return "已取消";
        return "";
    }

    /**
     * Caches one row's child views so rebinding a recycled row skips findViewById.
     */
    class ViewHolder
    {
        TextView tvOrderNumber ,tvOrderStatus,buyName,selerName,goodsName,sumToal,tvPrice,tvCount;
        ImageView ivGoods1 , ivGoods2 , ivGoods3,ivGoods4 ;

    }
}
