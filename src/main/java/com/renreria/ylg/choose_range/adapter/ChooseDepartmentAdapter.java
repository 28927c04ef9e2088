package com.renreria.ylg.choose_range.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.renreria.ylg.bean.UserCarbonBean;

import java.util.List;

/**
 * Departments to copy to, each with its name and a checkbox, in the order given (callers match
 * positions with the server's list). The selection lives in each item's selected flag; every
 * toggle is reported to the callback with the row's position. The list is kept by reference.
 */
public class ChooseDepartmentAdapter extends CheckRowAdapter<UserCarbonBean.DataBean.ItemsBean> {

    private final ChooseDepartmentCallBack chooseDepartmentCallBack;

    public interface ChooseDepartmentCallBack {
        void onSelect(int position);
    }

    public ChooseDepartmentAdapter(List<UserCarbonBean.DataBean.ItemsBean> list, Context context,
                                   ChooseDepartmentCallBack callBack) {
        super(list, context);
        this.chooseDepartmentCallBack = callBack;
    }

    public void setmList(List<UserCarbonBean.DataBean.ItemsBean> list) {
        setList(list);
    }

    /**
     * The live list, so the selected flags read from it match the rows.
     */
    public List<UserCarbonBean.DataBean.ItemsBean> getDataAdapter() {
        return getList();
    }

    @Override
    protected boolean isSelected(UserCarbonBean.DataBean.ItemsBean item) {
        return item.isSelected();
    }

    @Override
    protected void setSelected(UserCarbonBean.DataBean.ItemsBean item, boolean selected) {
        item.setSelected(selected);
    }

    @Override
    protected void show(UserCarbonBean.DataBean.ItemsBean item, ViewHolder holder) {
        holder.tvName.setText(item.getDepartment_name());
        // Only the department name shows, centred vertically.
        holder.tvName.setPadding(0, 0, 0, 0);
        holder.tvName.setGravity(Gravity.CENTER_VERTICAL);
        holder.tvJob.setVisibility(View.GONE);
        if (holder.thumbnailView != null) {
            holder.thumbnailView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onToggle(int position) {
        chooseDepartmentCallBack.onSelect(position);
    }
}
