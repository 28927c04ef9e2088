/*
 * Binds a list of coin entries to an adapter-backed list widget, one row per entry. Each row shows
 * the seller name, goods code and goods name. When an entry has a coin value, the row also shows
 * that amount and the scanned marker; otherwise it shows the unscanned marker. Rows are reused
 * through a view holder kept in each row's tag, which saves the findViewById lookups on recycled
 * rows.
 */
package com.renreria.ylg.bean.nwbean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renreria.ylg.R;

import java.util.List;

public class CoinListAdapter extends BaseAdapter {
    private Context mContext;
    List<OrderDeatialListBean.DataBean.CoinBean> coinBean;
    /**
     * Keeps the caller's list by reference, so later changes to that list show up in what the
     * adapter reports.
     */
    public CoinListAdapter(Context context, List<OrderDeatialListBean.DataBean.CoinBean> list){
        mContext = context;
        coinBean = list;
    }
    @Override
    public int getCount() {
        // A null list reports zero rows, so the widget draws nothing instead of failing.
        return coinBean==null?0:coinBean.size();
    }

    @Override
    public Object getItem(int i) {
        return coinBean.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id follows the slot rather than the entry when the
        // list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        CoinListAdapter.ViewHolder holder;
        // A fresh row is inflated and its child views are looked up once. The holder is then
        // stored with setTag so that a recycled row can fetch it from getTag.
        if (view == null) {
            holder = new CoinListAdapter.ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.list_coin_layout, null);
            holder.BuyName = (TextView) view.findViewById(R.id.coin_name);
            holder.code = (TextView) view.findViewById(R.id.med_code);
            holder.coin = (TextView) view.findViewById(R.id.coin_number);
            holder.medName = (TextView) view.findViewById(R.id.med_name);
            holder.haveScan = view.findViewById(R.id.have_scan);
            holder.noScan = view.findViewById(R.id.no_scan);
            view.setTag(holder);
        } else{
            holder = (CoinListAdapter.ViewHolder) view.getTag();
        }
        holder.BuyName.setText(coinBean.get(i).getSeller_name());
        holder.code.setText(coinBean.get(i).getGoods_code());
        // Both branches set the visibility of both markers. A recycled row keeps whatever state it
        // had, so leaving either marker untouched could show a stale one.
        if(coinBean.get(i).getCoin()!=null) {
            // For example, a coin value of 5 displays as "+5" followed by the fixed suffix text.
            holder.coin.setText("+"+coinBean.get(i).getCoin()+"社区币");
            holder.noScan.setVisibility(View.GONE);
            holder.haveScan.setVisibility(View.VISIBLE);
        }else{
            holder.noScan.setVisibility(View.VISIBLE);
            holder.haveScan.setVisibility(View.GONE);
        }
        holder.medName.setText(coinBean.get(i).getGoods_name());
        return view;
    }
    class ViewHolder {
        TextView BuyName,code,coin,medName;
        View haveScan,noScan;
    }
}
