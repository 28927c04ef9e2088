/*
 * Binds a patient's detail entries to rows showing goods title, date and credit, reusing rows
 * through a ViewHolder stored in the view tag. setDataList swaps the list and asks the list view
 * to redraw.
 */
package com.renreria.ylg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renreria.ylg.R;
import com.renreria.ylg.bean.PatientDetailListBean;

import java.util.List;

public class PatientDetailListAdapter extends BaseAdapter{

    private List<PatientDetailListBean.ItemsBean> dataList;
    private Context mContext;
    private LayoutInflater inflater;

    public List<PatientDetailListBean.ItemsBean> getDataList() {
        return dataList;
    }

    /**
     * Stores the new list by reference and notifies observers so the count and rows are read
     * again.
     */
    public void setDataList(List<PatientDetailListBean.ItemsBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public PatientDetailListAdapter(List<PatientDetailListBean.ItemsBean> dataList, Context mContext) {
        this.dataList = dataList;
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // dataList must not be null here, since neither the constructor nor setDataList checks it.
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

        ViewHolder holder=null;
        // The three TextViews are looked up once per inflated row and cached in the tag;
        // tv_medicine_name feeds the tvName field.
        if (convertView == null) {
            holder=new ViewHolder();
            convertView = inflater.inflate(R.layout.item_patient_detail_listview, null);

            holder.tvName= (TextView) convertView.findViewById(R.id.tv_medicine_name);
            holder.tvDate= (TextView) convertView.findViewById(R.id.tv_date);
            holder.tvCredit= (TextView) convertView.findViewById(R.id.tv_credit);
            convertView.setTag(holder);
        }else{
            holder= (ViewHolder) convertView.getTag();
        }

        // Each call rereads the item at position, so a recycled row always shows the current
        // entry's values.
        holder.tvName.setText(dataList.get(position).getGoods_title());
        holder.tvDate.setText(dataList.get(position).getDate());
        holder.tvCredit.setText(dataList.get(position).getCredit());
        return convertView;
    }

    class ViewHolder{
        TextView tvName;

        TextView tvDate;

        TextView tvCredit;
    }
}
