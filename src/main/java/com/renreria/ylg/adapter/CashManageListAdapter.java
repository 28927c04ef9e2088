/*
 * Lists income and expense records from an IncomeBean.DataBean. Each row's label, icon, amount
 * sign and colour, and caption are derived from the record's type and way strings. Every row binds
 * the date first. A single chain of branches then sets all remaining fields, and the withdrawal
 * and refund pairs are split further by a status code. setDataList swaps the whole bean and
 * notifies the view. getCount reads a null items list as zero rows but needs the bean itself to be
 * non-null.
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
import com.renreria.ylg.bean.nwbean.IncomeBean;

public class CashManageListAdapter extends BaseAdapter {
    /**
     * Held whole; getView re-reads getItems() for each field instead of caching the list.
     */
    private IncomeBean.DataBean dataList;
    private Context mContext;
    private LayoutInflater inflater;

    public IncomeBean.DataBean getDataList() {
        return dataList;
    }

    public void setDataList(IncomeBean.DataBean dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public CashManageListAdapter(IncomeBean.DataBean dataList, Context mContext) {
        this.dataList = dataList;
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // A null items list counts as empty; an empty list also gives zero.
        if (dataList.getItems() != null) {
            return dataList.getItems().size();
        } else {
            return 0;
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
     * Row views cached in the tag so recycled rows skip findViewById.
     */
    class ViewHolder {
        TextView tvStatus;
        TextView tvCredit;
        TextView tvDate;         //时间
        TextView tvTotalCredit;
        ImageView imageState;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View rowView = null;
        if (convertView == null) {
            holder = new ViewHolder();
            rowView = inflater.inflate(R.layout.item_cashmanage_listview, null);
            holder.tvStatus = (TextView) rowView.findViewById(R.id.tv_status);
            holder.tvCredit = (TextView) rowView.findViewById(R.id.tv_credit);
            holder.tvDate = (TextView) rowView.findViewById(R.id.tv_date);
            holder.tvTotalCredit = (TextView) rowView.findViewById(R.id.tv_total_credit);
            holder.imageState = (ImageView) rowView.findViewById(R.id.imge_state);
            rowView.setTag(holder);
        } else {
            rowView = convertView;
            holder = (ViewHolder) rowView.getTag();
        }
        // The date is bound for every row up front; none of the branches below touch it.
        holder.tvDate.setText(dataList.getItems().get(position).getTime());

        String type = dataList.getItems().get(position).getType();//收入、支出
        String way = dataList.getItems().get(position).getWay();//具体事件类型

        // Entered for the pairs (type "0", way "2") and (type "1", way "3"); such rows get a label
        // and icon plus a status caption. For example, type "0", way "2" and status "4" shows 提现,
        // the withdrawal icon and 提现成功.
        if (("0".equals(type) && "2".equals(way) || ("1".equals(type) && "3".equals(way)))) {
            // Within this branch, type alone separates the two pairs, since type "1" can only
            // arrive here with way "3".
            if ("1".equals(type)) {
                holder.tvStatus.setText("退还");
                holder.imageState.setImageResource(R.drawable.d_list_refund);
                // Every branch sets the colours explicitly, because a recycled row may still carry
                // the red of an expense row.
                holder.tvCredit.setTextColor(mContext.getResources().getColor(R.color.text333));
                // The coin is shown without a sign here, while the other type "1" branches prefix
                // "+".
                holder.tvCredit.setText(dataList.getItems().get(position).getCoin() + "");
            } else {
                holder.tvStatus.setText("提现");
                holder.imageState.setImageResource(R.mipmap.withdrawal);
                holder.tvCredit.setTextColor(mContext.getResources().getColor(R.color.text333));
                holder.tvCredit.setText(dataList.getItems().get(position).getCoin() + "");
            }
            // Status codes "4", "5", "1", "3" and "2" each map to a fixed caption and colour;
            // anything else falls to the last case.
            String status = dataList.getItems().get(position).getStatus();//支出的状态

            if ("4".equals(status)) {
                holder.tvTotalCredit.setText("提现成功");
                holder.tvTotalCredit.setTextColor(mContext.getResources().getColor(R.color.commone_color));
            } else if ("5".equals(status)) {
                holder.tvTotalCredit.setText("提现失败");
                holder.tvTotalCredit.setTextColor(mContext.getResources().getColor(R.color.red));
            } else if ("1".equals(status)) {
                holder.tvTotalCredit.setText("待汇款");
                holder.tvTotalCredit.setTextColor(mContext.getResources().getColor(R.color.text999));
            } else if ("3".equals(status)) {
                holder.tvTotalCredit.setText("银行处理中");
                holder.tvTotalCredit.setTextColor(mContext.getResources().getColor(R.color.text999));
            } else if ("2".equals(status)) {
                holder.tvTotalCredit.setText("审核失败");
                holder.tvTotalCredit.setTextColor(mContext.getResources().getColor(R.color.red));
            } else {
                // Any other status, including null, lands here: the (type "1", way "3") pair shows
                // 提现失败 in red, while the (type "0", way "2") pair shows 审核中 in text999.
                if ("1".equals(type) && "3".equals(way)) {
                    holder.tvTotalCredit.setText("提现失败");
                    holder.tvTotalCredit.setTextColor(mContext.getResources().getColor(R.color.red));
                } else {
                    holder.tvTotalCredit.setText("审核中");
                    holder.tvTotalCredit.setTextColor(mContext.getResources().getColor(R.color.text999));
                }
            }

        } else if ("0".equals(type) && "1".equals(way)) {
            // Type "0" with way "1": the coin gets a "-" prefix in red, so a coin of 5 shows "-5",
            // and the caption is fixed.
            holder.tvStatus.setText("支出");
            holder.imageState.setImageResource(R.drawable.d_list_spending);
            holder.tvCredit.setTextColor(mContext.getResources().getColor(R.color.red));
            holder.tvCredit.setText("-" + dataList.getItems().get(position).getCoin());
            holder.tvTotalCredit.setText("购物");
            holder.tvTotalCredit.setTextColor(mContext.getResources().getColor(R.color.text999));
        } else if ("1".equals(type) && "1".equals(way)) {

            // This branch and the type "1" branches that follow, for ways "5", "2", "6" and "7",
            // each prefix the coin with "+" in text333 and set a fixed label, icon and caption.
            holder.tvStatus.setText("医生扫码");
            holder.imageState.setImageResource(R.drawable.d_list_earnings);
            holder.tvCredit.setTextColor(mContext.getResources().getColor(R.color.text333));
            holder.tvCredit.setText("+" + dataList.getItems().get(position).getCoin());
            holder.tvTotalCredit.setText("医生扫码");
            holder.tvTotalCredit.setTextColor(mContext.getResources().getColor(R.color.text999));

        } else if ("1".equals(type) && "5".equals(way)) {
            holder.tvStatus.setText("退还");
            holder.imageState.setImageResource(R.drawable.d_list_earnings);
            holder.tvCredit.setTextColor(mContext.getResources().getColor(R.color.text333));
            holder.tvCredit.setText("+" + dataList.getItems().get(position).getCoin());
            holder.tvTotalCredit.setText("取消订单");
            holder.tvTotalCredit.setTextColor(mContext.getResources().getColor(R.color.text999));
        } else if ("1".equals(type) && "2".equals(way)) {
            holder.tvStatus.setText("订单代付");
            holder.imageState.setImageResource(R.drawable.daifu);
            holder.tvCredit.setTextColor(mContext.getResources().getColor(R.color.text333));
            holder.tvCredit.setText("+" + dataList.getItems().get(position).getCoin());
            holder.tvTotalCredit.setText("订单代付");
            holder.tvTotalCredit.setTextColor(mContext.getResources().getColor(R.color.text999));
        } else if ("1".equals(type) && "6".equals(way)) {
            holder.tvStatus.setText("工资");
            holder.imageState.setImageResource(R.drawable.gongzi);
            holder.tvCredit.setText("+" + dataList.getItems().get(position).getCoin());
            holder.tvCredit.setTextColor(mContext.getResources().getColor(R.color.text333));
            holder.tvTotalCredit.setText("发放");
            holder.tvTotalCredit.setTextColor(mContext.getResources().getColor(R.color.text999));
        } else if ("1".equals(type) && "7".equals(way)) {
            holder.tvStatus.setText("奖金");
            holder.imageState.setImageResource(R.drawable.jiangjin);
            holder.tvCredit.setText("+" + dataList.getItems().get(position).getCoin());
            holder.tvCredit.setTextColor(mContext.getResources().getColor(R.color.text333));
            holder.tvTotalCredit.setText("发放");
            holder.tvTotalCredit.setTextColor(mContext.getResources().getColor(R.color.text999));
        } else {
            // Unknown pairs land here, and so do null type or way values, because the comparisons
            // call equals on the literal and simply return false.
            holder.tvStatus.setText("");
            holder.imageState.setImageDrawable(null);
            holder.tvCredit.setTextColor(mContext.getResources().getColor(R.color.text333));
            holder.tvCredit.setText(dataList.getItems().get(position).getCoin() + "");
            holder.tvTotalCredit.setText("");
            holder.tvTotalCredit.setTextColor(mContext.getResources().getColor(R.color.text999));
        }


        // A type/way pair that matches no branch shows the coin plainly, with no label, icon or
        // status, so a reused row keeps nothing of the record it showed before.
        return rowView;
    }
}
