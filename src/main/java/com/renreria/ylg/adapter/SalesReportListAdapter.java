/*
 * Fills each item_sales_report_listview row from one sales-report item: its goods title, hospital
 * name and sales volume. ListRowAdapter does the inflating and recycling and calls bind for each
 * row.
 */
package com.renreria.ylg.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.renreria.ylg.R;
import com.renreria.ylg.bean.SalesReportListBean;

import java.util.List;

/**
 * 销售报表列表适配器: a good, the terminal it was sold to, and how many.
 */
public class SalesReportListAdapter extends ListRowAdapter<SalesReportListBean.ItemsBean> {

    public SalesReportListAdapter(List<SalesReportListBean.ItemsBean> dataList, Context mContext) {
        super(dataList, mContext, R.layout.item_sales_report_listview);
    }

    /**
     * String.valueOf turns the volume into text, since an int passed straight to setText would be
     * read as a string resource id.
     */
    @Override
    protected void bind(SalesReportListBean.ItemsBean item, View row) {
        ((TextView) row.findViewById(R.id.tv_title)).setText(item.getGoods_title());
        ((TextView) row.findViewById(R.id.tv_name)).setText(item.getHospital_name());
        ((TextView) row.findViewById(R.id.tv_sales_count)).setText(String.valueOf(item.getSales_volume()));
    }
}
