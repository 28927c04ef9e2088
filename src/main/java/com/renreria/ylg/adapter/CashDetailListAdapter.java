/*
 * Lists cash detail records from a CashDetailListBean, one row for each entry in its items list,
 * showing status text, date and a signed, coloured amount. The bean is held whole; setDataList
 * swaps it and notifies the view. getCount treats a null items list as zero rows, but the bean
 * itself must be non-null because every method dereferences it.
 */
package com.renreria.ylg.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renreria.ylg.R;
import com.renreria.ylg.bean.CashDetailListBean;

public class CashDetailListAdapter extends BaseAdapter {
    /**
     * Held as the whole bean; every read goes through getItems() again, so a swapped bean takes
     * effect on the next bind.
     */
    private CashDetailListBean dataList;
    private Context mContext;
    private LayoutInflater inflater;

    public CashDetailListBean getDataList() {
        return dataList;
    }

    public void setDataList(CashDetailListBean dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public CashDetailListAdapter(CashDetailListBean dataList, Context mContext) {
        this.dataList = dataList;
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        if (dataList.getItems() == null) {
            return 0;
        } else {
            return dataList.getItems().size();
        }
    }

    @Override
    public Object getItem(int position) {
        return dataList.getItems().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Caches the row's views in the row tag so recycled rows skip the lookups.
     */
    class ViewHolder {
        RelativeLayout shouyi;
        TextView tvStatus;       //提现
        TextView tvMoney;        //提现金额
        TextView tvDate;         //时间
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View rowView = null;
        if (convertView == null) {
            holder = new ViewHolder();
            rowView = inflater.inflate(R.layout.item_cashmanage_listview1, null);
            holder.shouyi = rowView.findViewById(R.id.re_shouyi);
            holder.tvMoney = rowView.findViewById(R.id.tv_cashmanage_money);
            holder.tvStatus = rowView.findViewById(R.id.tv_cashmanage_total);
            holder.tvDate = rowView.findViewById(R.id.tv_cashmanage_date);
            rowView.setTag(holder);
        } else {
            // A recycled row is returned as it is; status, date and money are all rewritten below,
            // so no old values remain.
            rowView = convertView;
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvStatus.setText(dataList.getItems().get(position).getStatus());
        holder.tvDate.setText(dataList.getItems().get(position).getCreated_at());

        // The money string is parsed only to choose the sign and colour: "12.5" shows "+12.5" in
        // green, "-3" stays "-3" in the tixian colour, and zero counts as non-negative, so "0"
        // shows "+0". Text that is not a number makes Float.valueOf throw.
        if (Float.valueOf(dataList.getItems().get(position).getMoney()) >= 0) {
            holder.tvMoney.setText("+" + dataList.getItems().get(position).getMoney());
            holder.tvMoney.setTextColor(mContext.getResources().getColor(R.color.green));
        } else {
            holder.tvMoney.setText(dataList.getItems().get(position).getMoney());
            holder.tvMoney.setTextColor(mContext.getResources().getColor(R.color.tixian));
        }

        return rowView;
    }
}
