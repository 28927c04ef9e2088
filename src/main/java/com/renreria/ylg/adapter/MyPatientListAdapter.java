/*
 * Binds patient entries to rows showing real name, credit and an avatar, reusing rows through a
 * ViewHolder stored in the view tag. setDataList swaps the list and redraws, and getView reads the
 * item at each position straight from the current list.
 */
package com.renreria.ylg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renreria.ylg.R;
import com.renreria.ylg.bean.PatientListBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MyPatientListAdapter extends BaseAdapter{

    private List<PatientListBean.ItemsBean> dataList;
    private Context mContext;
    private LayoutInflater inflater;

    public List<PatientListBean.ItemsBean> getDataList() {
        return dataList;
    }

    /**
     * Replaces the list by reference; later changes made to that list appear only after another
     * notifyDataSetChanged.
     */
    public void setDataList(List<PatientListBean.ItemsBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public MyPatientListAdapter(List<PatientListBean.ItemsBean> dataList, Context mContext) {
        this.dataList = dataList;
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // Throws if dataList is null, since neither the constructor nor setDataList checks it.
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
        if (convertView == null) {
            holder=new ViewHolder();
            convertView = inflater.inflate(R.layout.item_patient_listview, null);

            holder.tvName= (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvPoints= (TextView) convertView.findViewById(R.id.tv_points);
            holder.ivIcon= (CircleImageView) convertView.findViewById(R.id.iv_icon);
            convertView.setTag(holder);
        }else{
            holder= (ViewHolder) convertView.getTag();
        }

        holder.tvName.setText(dataList.get(position).getRealname());
        holder.tvPoints.setText(dataList.get(position).getCredit());
        // Glide loads the avatar into the circular view and shows default_icon when the load
        // fails; loading into the same view again cancels its earlier request, so a recycled row
        // does not end up with a stale avatar.
        Glide.with(mContext).load(dataList.get(position).getAvatar()).error(R.mipmap.default_icon).into(holder.ivIcon);
        return convertView;
    }

    /**
     * Holds the three views found at inflation so rebinding a recycled row needs no lookups.
     */
    class ViewHolder{
        TextView tvName;

        TextView tvPoints;

        CircleImageView ivIcon;
    }
}
