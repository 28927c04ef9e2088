package com.renreria.ylg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renreria.ylg.R;
import com.renreria.ylg.bean.DrugFlowListBean;

import java.util.List;

/**
 * 药品流向列表适配器: a good, the terminal and the doctor who prescribed it.
 */
public class DrugFlowListAdapter extends BaseAdapter {

    private List<DrugFlowListBean.ItemsBean> dataList;
    private Context mContext;

    public DrugFlowListAdapter(List<DrugFlowListBean.ItemsBean> dataList, Context mContext) {
        this.dataList = dataList;
        this.mContext = mContext;
    }

    public List<DrugFlowListBean.ItemsBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DrugFlowListBean.ItemsBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_drug_flow_listview, parent, false);
        }
        DrugFlowListBean.ItemsBean item = dataList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(item.getGoods_title());
        ((TextView) convertView.findViewById(R.id.tv_hospital_name)).setText(item.getHospital_name());
        ((TextView) convertView.findViewById(R.id.tv_doctor_name)).setText(item.getDoctor_name());
        return convertView;
    }
}
