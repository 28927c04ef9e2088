/*
 * Turns a list of order goods into rows showing name, quantity, price and, when present, a package
 * description. Each row is inflated fresh from item_medicine_order_detail_listview and the
 * recycled view is ignored, so nothing carries over between rows. setDataList swaps the list and
 * triggers a redraw.
 */
package com.renreria.ylg.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renreria.ylg.R;
import com.renreria.ylg.bean.nwbean.OrderDeatialListBean;

import java.util.List;

public class MedicineOrderDetailAdapter extends BaseAdapter{

    private List<OrderDeatialListBean.DataBean.GoodsBean> dataList;
    private Context mContext;
    private LayoutInflater inflater;

    public List<OrderDeatialListBean.DataBean.GoodsBean> getDataList() {
        return dataList;
    }

    /**
     * Replaces the backing list by reference and calls notifyDataSetChanged so the list view
     * re-queries the count and rows.
     */
    public void setDataList(List<OrderDeatialListBean.DataBean.GoodsBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public MedicineOrderDetailAdapter(List<OrderDeatialListBean.DataBean.GoodsBean> dataList, Context mContext) {
        this.dataList = dataList;
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // dataList must be non-null here, since neither the constructor nor setDataList checks it.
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

        // The convertView passed in is discarded and a new row is inflated on every call, so
        // visibility set while binding an earlier item can never leak into this one.
        convertView=inflater.inflate(R.layout.item_medicine_order_detail_listview, null);


        TextView tvName= (TextView) convertView.findViewById(R.id.tv_name);
        TextView tvCount= (TextView) convertView.findViewById(R.id.tv_count);
        TextView tvPrice= (TextView) convertView.findViewById(R.id.tv_price);
        TextView packageStr= (TextView) convertView.findViewById(R.id.package_str);
        View packageLayout=convertView.findViewById(R.id.package_layout);

        // The package line is shown only when package_str is non-empty, and its text is trimmed,
        // e.g. "  box set " becomes "box set".
        if(!TextUtils.isEmpty(dataList.get(position).getPackage_str())){
            packageLayout.setVisibility(View.VISIBLE);
            packageStr.setText(dataList.get(position).getPackage_str().trim());
        }

        tvName.setText(dataList.get(position).getGoods_name());
        // Quantity gets a unit suffix and price a currency prefix, e.g. goods_num 3 and price 12.5
        // give "3个" and "￥12.5".
        tvCount.setText(dataList.get(position).getGoods_num()+"个");
        tvPrice.setText("￥"+dataList.get(position).getPrice());
        return convertView;
    }
}
