/*
 * Binds a list of medicine entries to grid cells: getView inflates or recycles a cell, caches its
 * child views in a ViewHolder stored as the view's tag, and fills in name, price, original price,
 * stock and picture for the position. getView also stores the position on the name view and the
 * cell itself on the stock view. ViewHolder.update reads both tags back in a layout listener to
 * match the height of a cell at an odd position with the cell before it in the GridView passed to
 * the constructor.
 */
package com.renreria.ylg.goods_list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renreria.ylg.R;
import com.renreria.ylg.util.TextUtil;

import java.util.List;

public class GoodsListAdapter extends BaseAdapter {

    private Context mContext;
    private List<MedicineListBean.DataBeanX.DataBean> dataList;
    private LayoutInflater inflater;
    /**
     * Grid this adapter feeds; update reaches the neighbouring cell through this grid's children.
     */
    private GridView gv;

    public List<MedicineListBean.DataBeanX.DataBean> getDataList() {
        return dataList;
    }

    /**
     * Keeps the given list reference and triggers a redraw of the grid.
     */
    public void setDataList(List<MedicineListBean.DataBeanX.DataBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public GoodsListAdapter(GridView gv , List<MedicineListBean.DataBeanX.DataBean> dataList, Context mContext) {
        this.dataList = dataList ;
        this.mContext = mContext ;
        this.gv = gv;
        inflater = LayoutInflater.from(mContext);
    }



    @Override
    public int getCount() {
        // Reads dataList directly, so the list given to the constructor or setDataList must not be
        // null.
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than the entry.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view ;
        final ViewHolder viewholder;
        // A null convertView means there is no recycled cell, so one is inflated and its child
        // lookups are cached in a ViewHolder kept as the view's tag; later binds skip
        // findViewById.
        if(convertView == null){
            viewholder = new ViewHolder();
            view = inflater.inflate(R.layout.item_goods_list_listview,null);

            viewholder.tvName = (TextView) view.findViewById(R.id.tv_name);
            viewholder.tvPrice = (TextView) view.findViewById(R.id.tv_price);
            viewholder.tvRepertory = (TextView) view.findViewById(R.id.tv_repertory);
            viewholder.tvOldPrice = (TextView) view.findViewById(R.id.tv_old_price);
            viewholder.ivIcon = (ImageView) view.findViewById(R.id.iv_icon);
            viewholder.important = (ImageView) view.findViewById(R.id.important);

            view.setTag(viewholder);
        }else {
            viewholder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        // Both branches set visibility because recycled cells keep the previous item's state; a
        // null flag compares false and hides the marker.
        if("1".equals(dataList.get(position).getIs_income_policy())){
            viewholder.important.setVisibility(View.VISIBLE);
        }else{
            viewholder.important.setVisibility(View.GONE);
        }

        TextUtil.addCenterLine(viewholder.tvOldPrice);
        viewholder.tvName.setText(dataList.get(position).getName());
        viewholder.tvPrice.setText(dataList.get(position).getPrice());
        // The original price gets a ￥ prefix, and the stock line wraps the count, so a stock of 12
        // reads 库存12盒.
        viewholder.tvOldPrice.setText("￥"+dataList.get(position).getMarket_price());
        viewholder.tvRepertory.setText("库存"+dataList.get(position).getStock_num()+"盒");
        Glide.with(mContext).load(dataList.get(position).getPic_url()).error(R.mipmap.default_blank).into(viewholder.ivIcon);

        // These tags are what update's listener reads back: the adapter position on the name view
        // and the whole cell on the stock view.
        viewholder.tvName.setTag(position);
        viewholder.tvRepertory.setTag(view);

        return view;
    }

    /**
     * Holds one cell's child views so a recycled cell is rebound without searching its layout
     * again.
     */
    class ViewHolder
    {
        ImageView ivIcon , important ;

        TextView tvName ,tvPrice ,tvRepertory,tvOldPrice;

        // Equalizes the height of an odd-position item with its left neighbour in the grid row
        public void update() {
            tvName.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Only odd positions act, comparing this cell with grid child position-1, and
                    // the taller height wins. For example, if this cell is 300 px and the left one
                    // is 260 px, the left cell is set to 300 px; equal heights change nothing.
                    int position = (int) tvName.getTag();
                    if(position>0 && position%2==1){
                        View rowView = (View) tvRepertory.getTag();
                        int height1 = rowView.getHeight();
                        View itemLeft = gv.getChildAt(position - 1);
                        int height2 = itemLeft.getHeight();

                        if (height1>height2) {
                            // The new LayoutParams keep the width matching the column and fix only
                            // the height.
                            AbsListView.LayoutParams param = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height1);
                            itemLeft.setLayoutParams(param);
                        }

                        if (height1<height2) {
                            AbsListView.LayoutParams param = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height2);
                            rowView.setLayoutParams(param);
                        }
                    }
                }
            });
        }
    }
}
