/*
 * Fills each item_drug_flow_listview row from one drug-flow item, putting its goods title,
 * hospital name and doctor name into three text views. ListRowAdapter does the counting, inflating
 * and recycling, and calls bind for each row it shows.
 */
package com.renreria.ylg.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.renreria.ylg.R;
import com.renreria.ylg.bean.DrugFlowListBean;

import java.util.List;

/**
 * 药品流向列表适配器: a good, the terminal and the doctor who prescribed it.
 */
public class DrugFlowListAdapter extends ListRowAdapter<DrugFlowListBean.ItemsBean> {

    public DrugFlowListAdapter(List<DrugFlowListBean.ItemsBean> dataList, Context mContext) {
        super(dataList, mContext, R.layout.item_drug_flow_listview);
    }

    /**
     * All three fields are written on every bind, so a recycled row keeps nothing from its
     * previous item.
     */
    @Override
    protected void bind(DrugFlowListBean.ItemsBean item, View row) {
        ((TextView) row.findViewById(R.id.tv_title)).setText(item.getGoods_title());
        ((TextView) row.findViewById(R.id.tv_hospital_name)).setText(item.getHospital_name());
        ((TextView) row.findViewById(R.id.tv_doctor_name)).setText(item.getDoctor_name());
    }
}
