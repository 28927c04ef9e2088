package com.renreria.ylg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renreria.ylg.R;
import com.renreria.ylg.bean.nwbean.EditPriceBean;

import java.util.List;

/**
 * Rows of a doctor's goods with the lowest price allowed and the doctor's price; a row's change
 * button hands its position to the dialog callback.
 */
public class EditPriceAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private List<EditPriceBean.DataBean.GoodsBean> dataList;
    private MedicineOrderDetailChangAdapter.singUpSucceedDialog singUpSucceedDialog;

    public EditPriceAdapter(Context context, List<EditPriceBean.DataBean.GoodsBean> dataList) {
        this.dataList = dataList;
        inflater = LayoutInflater.from(context);
    }

    public void setDataList(List<EditPriceBean.DataBean.GoodsBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public void setsingUpSucceedDialog(MedicineOrderDetailChangAdapter.singUpSucceedDialog singUpSucceedDialog) {
        this.singUpSucceedDialog = singUpSucceedDialog;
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_edit_price_listview, parent, false);
            holder = new ViewHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvLowest = (TextView) convertView.findViewById(R.id.tv_price_dan);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.tv_yuanjia_dan);
            holder.btChange = (TextView) convertView.findViewById(R.id.bt_chang_pay1);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        EditPriceBean.DataBean.GoodsBean item = dataList.get(position);
        holder.tvName.setText(item.getGoods_name());
        holder.tvLowest.setText("最低价 ¥" + item.getGoods_price());
        holder.tvPrice.setText("¥" + item.getGoods_user_price());
        holder.btChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                singUpSucceedDialog.singUpSucceedDialog(position);
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView tvName;
        TextView tvLowest;
        TextView tvPrice;
        TextView btChange;
    }
}
