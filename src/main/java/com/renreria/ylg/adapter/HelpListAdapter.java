/*
 * Shows one help item per item_help_listview row, writing only its title into tv_help_title;
 * counting, inflating and recycling come from ListRowAdapter.
 */
package com.renreria.ylg.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.renreria.ylg.R;
import com.renreria.ylg.bean.HelpListBean;

import java.util.List;

/**
 * The help centre's items, one title a row.
 */
public class HelpListAdapter extends ListRowAdapter<HelpListBean.ItemsBean> {

    public HelpListAdapter(List<HelpListBean.ItemsBean> dataList, Context context) {
        super(dataList, context, R.layout.item_help_listview);
    }

    /**
     * Only the title is set, so any other field of the item stays off screen.
     */
    @Override
    protected void bind(HelpListBean.ItemsBean item, View row) {
        ((TextView) row.findViewById(R.id.tv_help_title)).setText(item.getTitle());
    }
}
