/*
 * Shows recently used departments as checkable rows and keeps each item's selected flag in step
 * with its checkbox. Tapping either the whole row or the checkbox flips the item's flag and then
 * calls onSelect with the position. getView restores each recycled checkbox from that flag. The
 * constructor's list becomes mList itself, and setmList clears and refills that same object, so
 * the caller's original list changes as well. getCount reports zero when the adapter is built with
 * null.
 */
package com.renreria.ylg.adapter;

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
import com.renreria.ylg.bean.RecentBean;

import java.util.ArrayList;
import java.util.List;

public class ChooseRecentlyDepartmentAdapter extends BaseAdapter {

    private List<RecentBean.DataBean.CopyFrameworkBean.ItemsBean> mList = new ArrayList<>();

    Context mContext;
    private LayoutInflater mInflater;
    /**
     * Called unconditionally by both click listeners, so it must not be null.
     */
    ChooseRecentlyDepartmentCallBack chooseRecentlyDepartmentCallBack;

    @Override
    public int getCount() {
        if (mList == null) {
            return 0;
        } else {
            return mList.size();
        }
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public ChooseRecentlyDepartmentAdapter(List<RecentBean.DataBean.CopyFrameworkBean.ItemsBean> mList,
                                           Context context, ChooseRecentlyDepartmentCallBack chooseRecentlyDepartmentCallBack) {
        mContext = context;
        this.chooseRecentlyDepartmentCallBack = chooseRecentlyDepartmentCallBack;
        mInflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mList = mList;
    }

    /**
     * Copies into the existing list object instead of replacing it; passing the adapter's own list
     * would empty it, because the list is cleared before the copy.
     */
    public void setmList(ArrayList<RecentBean.DataBean.CopyFrameworkBean.ItemsBean> mDatas) {
        mList.clear();
        mList.addAll(mDatas);
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View rowView = convertView;
        if (convertView == null) {
            holder = new ViewHolder();
            rowView = mInflater.inflate(R.layout.item_choose_recently, parent, false);
            holder.layoutChoose = (LinearLayout) rowView.findViewById(R.id.layout_choose);
            holder.checkBox = (CheckBox) rowView.findViewById(R.id.cb_all_company);
            holder.thumbnailView = (ImageView) rowView.findViewById(R.id.iv_icon);
            holder.tvName = (TextView) rowView.findViewById(R.id.item_name);
            holder.tvJob = (TextView) rowView.findViewById(R.id.item_job);
            holder.lastDiver = rowView.findViewById(R.id.last_diver);
            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The checkbox state comes from the item on each bind, so a recycled row never keeps the
        // previous item's tick.
        holder.checkBox.setChecked(mList.get(position).isSelected());
        // Both listeners are created again on every bind so that they capture this call's position
        // and holder, replacing those left on a recycled row.
        holder.layoutChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the row lands outside the box, so the box is toggled by hand here; the
                // checkbox's own listener below skips this because the widget has already toggled
                // itself.
                holder.checkBox.setChecked(!holder.checkBox.isChecked());
                mList.get(position).setSelected(!mList.get(position).isSelected());
                chooseRecentlyDepartmentCallBack.onSelect(position);
            }
        });

        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mList.get(position).setSelected(!mList.get(position).isSelected());
                chooseRecentlyDepartmentCallBack.onSelect(position);
            }
        });
        // tvJob is hidden and the name is centred with no padding, so each row shows only the
        // department name.
        holder.tvName.setText(mList.get(position).getDepartment_name());
        holder.tvName.setPadding(0, 0, 0, 0);
        holder.tvName.setGravity(Gravity.CENTER_VERTICAL);
        holder.tvJob.setVisibility(View.GONE);

        return rowView;
    }

    public static class ViewHolder {
        public CheckBox checkBox;
        public ImageView thumbnailView;
        public TextView tvName;
        public TextView tvJob;
        public LinearLayout layoutChoose;
        View lastDiver;
    }

    public List<RecentBean.DataBean.CopyFrameworkBean.ItemsBean> getmList() {
        return mList;
    }

    /**
     * Called after the item's flag has already flipped, so isSelected() at that position returns
     * the new state.
     */
    public interface ChooseRecentlyDepartmentCallBack {
        void onSelect(int position);
    }


}
