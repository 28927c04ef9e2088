package com.renreria.ylg.choose_range.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renreria.ylg.R;
import com.renreria.ylg.bean.UserCarbonBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Departments to copy to, each with its name and a checkbox, in the order given (callers match
 * positions with the server's list). The selection lives in each item's selected flag; every
 * toggle is reported to the callback with the row's position. The list is kept by reference.
 */
public class ChooseDepartmentAdapter extends BaseAdapter {

    private List<UserCarbonBean.DataBean.ItemsBean> mList;
    private final LayoutInflater mInflater;
    private final ChooseDepartmentCallBack chooseDepartmentCallBack;

    public interface ChooseDepartmentCallBack {
        void onSelect(int position);
    }

    public ChooseDepartmentAdapter(List<UserCarbonBean.DataBean.ItemsBean> list, Context context,
                                   ChooseDepartmentCallBack callBack) {
        this.mList = list == null ? new ArrayList<UserCarbonBean.DataBean.ItemsBean>() : list;
        this.chooseDepartmentCallBack = callBack;
        this.mInflater = LayoutInflater.from(context);
    }

    public void setmList(List<UserCarbonBean.DataBean.ItemsBean> list) {
        this.mList = list == null ? new ArrayList<UserCarbonBean.DataBean.ItemsBean>() : list;
        notifyDataSetChanged();
    }

    /**
     * The live list, so the selected flags read from it match the rows.
     */
    public List<UserCarbonBean.DataBean.ItemsBean> getDataAdapter() {
        return mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_choose_recently, parent, false);
            holder = new ViewHolder();
            holder.layoutChoose = (LinearLayout) convertView.findViewById(R.id.layout_choose);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_all_company);
            holder.thumbnailView = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.tvName = (TextView) convertView.findViewById(R.id.item_name);
            holder.tvJob = (TextView) convertView.findViewById(R.id.item_job);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final UserCarbonBean.DataBean.ItemsBean item = mList.get(position);

        holder.checkBox.setChecked(item.isSelected());
        holder.tvName.setText(item.getDepartment_name());
        // Only the department name shows, centred vertically.
        holder.tvName.setPadding(0, 0, 0, 0);
        holder.tvName.setGravity(Gravity.CENTER_VERTICAL);
        holder.tvJob.setVisibility(View.GONE);
        if (holder.thumbnailView != null) {
            holder.thumbnailView.setVisibility(View.GONE);
        }

        holder.layoutChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.checkBox.setChecked(!holder.checkBox.isChecked());
                item.setSelected(holder.checkBox.isChecked());
                chooseDepartmentCallBack.onSelect(position);
            }
        });
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setSelected(holder.checkBox.isChecked());
                chooseDepartmentCallBack.onSelect(position);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        LinearLayout layoutChoose;
        CheckBox checkBox;
        ImageView thumbnailView;
        TextView tvName;
        TextView tvJob;
    }
}
