/*
 * Shows each company's name and address in item_my_business_listview and makes the whole row open
 * MyBusinessDetailActivity for that company. ListRowAdapter handles inflating and recycling. bind
 * both fills the texts and replaces the row's click listener.
 */
package com.renreria.ylg.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.renreria.ylg.R;
import com.renreria.ylg.activity.MyBusinessDetailActivity;
import com.renreria.ylg.bean.MyBusinessListBean;

import java.util.List;

/**
 * Rows of the business companies: name and address. Tapping a row opens the company's detail
 * with its company_id.
 */
public class MyBusinessListAdapter extends ListRowAdapter<MyBusinessListBean.DataBean.ItemsBean> {

    /**
     * Kept here as well because the base class's context field is private; it is needed to start
     * the detail activity.
     */
    private final Context mContext;

    public MyBusinessListAdapter(List<MyBusinessListBean.DataBean.ItemsBean> dataList, Context mContext) {
        super(dataList, mContext, R.layout.item_my_business_listview);
        this.mContext = mContext;
    }

    @Override
    protected void bind(final MyBusinessListBean.DataBean.ItemsBean item, View row) {
        ((TextView) row.findViewById(R.id.tv_company_name)).setText(item.getCompany_name());
        ((TextView) row.findViewById(R.id.tv_address)).setText(item.getAddress());
        // A new listener is set on every bind, so a recycled row opens the company it now shows,
        // not the one it showed before.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MyBusinessDetailActivity.class);
                // The id travels under the key company_id, which the receiving activity has to
                // read with the same key.
                intent.putExtra("company_id", item.getCompany_id());
                mContext.startActivity(intent);
            }
        });
    }
}
