/*
 * Lists the seller beans of a HospticalDetailBean reply in a ListView, putting each seller's name
 * into name_sales of an item_now_saler row. The list is held by reference, so changes to it show
 * once the caller notifies the adapter.
 */
package com.renreria.ylg.adapter.new_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renreria.ylg.R;
import com.renreria.ylg.terminal.bean.HospticalDetailBean;

import java.util.List;

/**
 * 现有业务员 列表适配器: the sellers a terminal has now, one name per row. The screen that shows
 * it also dims its window through getWindowBack, as the new sellers' list does.
 */
public class RennowSalerAdapter extends BaseAdapter {

    private Context mContext;
    private List<HospticalDetailBean.DataBean.SellerBean> salers;
    private getWindowBack setWindowBack;

    public RennowSalerAdapter(Context mContext, List<HospticalDetailBean.DataBean.SellerBean> salers, getWindowBack setWindowBack) {
        this.mContext = mContext;
        this.salers = salers;
        this.setWindowBack = setWindowBack;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return salers == null ? 0 : salers.size();
    }

    @Override
    public Object getItem(int i) {
        return salers.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // Inflates only when no recycled row is given; the name is set on both paths, so a reused
        // row drops its old seller.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_now_saler, viewGroup, false);
        }
        ((TextView) convertView.findViewById(R.id.name_sales)).setText(salers.get(i).getName());
        return convertView;
    }

    public interface getWindowBack {
        void setBackAlf(String alf);
    }
}
