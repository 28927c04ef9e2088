package com.renreria.ylg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renreria.ylg.R;
import com.renreria.ylg.bean.SettledDoctorListBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * The doctors signed with a terminal: head picture, name, and department with title.
 */
public class SettledDoctorAdapter extends BaseAdapter {

    private List<SettledDoctorListBean.ItemsBean> dataList;
    private Context mContext;

    public SettledDoctorAdapter(List<SettledDoctorListBean.ItemsBean> dataList, Context context) {
        this.dataList = dataList;
        this.mContext = context;
    }

    public List<SettledDoctorListBean.ItemsBean> getDataList() {
        return dataList;
    }

    /**
     * Shows this list (kept as given) instead of the one before.
     */
    public void setDataList(List<SettledDoctorListBean.ItemsBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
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
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_settled_doctor, parent, false);
            holder = new ViewHolder();
            holder.ivIcon = (CircleImageView) view.findViewById(R.id.iv_icon);
            holder.tvName = (TextView) view.findViewById(R.id.tv_name);
            holder.tvDepartment = (TextView) view.findViewById(R.id.tv_department);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        SettledDoctorListBean.ItemsBean item = dataList.get(position);
        Glide.with(mContext).load(item.getHead_img()).error(R.mipmap.ic_head).into(holder.ivIcon);
        holder.tvName.setText(item.getName());
        String department = item.getDepartment() == null ? "" : item.getDepartment();
        String title = item.getWork_title() == null ? "" : item.getWork_title();
        holder.tvDepartment.setText((department + " " + title).trim());
        return view;
    }

    class ViewHolder {
        CircleImageView ivIcon;
        TextView tvName;
        TextView tvDepartment;
    }
}
