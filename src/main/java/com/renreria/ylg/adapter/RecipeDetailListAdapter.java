/*
 * Shows the medicines of one prescription as item_recipedetail_listview rows, one per
 * RecipeDetailBean.MedicinalBean, with the goods title, number and dose as text. setDataList
 * replaces the list and calls notifyDataSetChanged, and getDataList returns the same list object
 * the adapter reads from. Views are recycled through a ViewHolder kept in each row's tag.
 */
package com.renreria.ylg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renreria.ylg.R;
import com.renreria.ylg.bean.RecipeDetailBean;

import java.util.List;

/**
 * 处方详情列表 适配器
 */

public class RecipeDetailListAdapter extends BaseAdapter{

    private List<RecipeDetailBean.MedicinalBean> dataList;

    private LayoutInflater inflater;


    public List<RecipeDetailBean.MedicinalBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<RecipeDetailBean.MedicinalBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * Only the inflater needs the context, so the context itself is not stored.
     */
    public RecipeDetailListAdapter(List<RecipeDetailBean.MedicinalBean> dataList, Context mContext) {
        this.dataList = dataList;
        inflater = LayoutInflater.from(mContext);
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
        ViewHolder viewHolder;
        // Inflation and view lookups happen only for a new row; a recycled row reads its holder
        // back from the tag.
        if (convertView == null){
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_recipedetail_listview, null);
            viewHolder.tvName = convertView.findViewById(R.id.tv_medicine_name);
            viewHolder.tvDosage = convertView.findViewById(R.id.tv_doseage);
            viewHolder.tvInstructions = convertView.findViewById(R.id.tv_instructions);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tvName.setText(dataList.get(position).getGoods_title());
        // The goods number fills the view named tvDosage and the dose fills tvInstructions, so
        // keep this pairing in mind when editing the layout.
        viewHolder.tvDosage.setText(dataList.get(position).getGoods_number());
        viewHolder.tvInstructions.setText(dataList.get(position).getGoods_dose());

        return convertView;
    }

    class ViewHolder{
        TextView tvName;
        TextView tvDosage;
        TextView tvInstructions;
    }
}
