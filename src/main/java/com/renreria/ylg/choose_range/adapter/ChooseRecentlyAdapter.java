package com.renreria.ylg.choose_range.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.renreria.ylg.R;
import com.renreria.ylg.bean.RecentBean;

import java.util.ArrayList;

/**
 * Recently chosen colleagues, each with photo, name, post and a checkbox. The selection lives in
 * each item's selected flag; every toggle is reported to the callback with the row's position.
 * The list is kept by reference.
 */
public class ChooseRecentlyAdapter extends CheckRowAdapter<RecentBean.DataBean.CopyUserBean.ItemsBeanX> {

    private final ChooseRecentlyCallBack chooseRecentlyCallBack;

    public interface ChooseRecentlyCallBack {
        void onSelect(int position);
    }

    public ChooseRecentlyAdapter(ArrayList<RecentBean.DataBean.CopyUserBean.ItemsBeanX> list,
                                 Context context, ChooseRecentlyCallBack callBack) {
        super(list, context);
        this.chooseRecentlyCallBack = callBack;
    }

    /**
     * The live list. Only ArrayLists are ever kept (the one handed in, or a new empty one for
     * null), so the cast holds.
     */
    public ArrayList<RecentBean.DataBean.CopyUserBean.ItemsBeanX> getmList() {
        return (ArrayList<RecentBean.DataBean.CopyUserBean.ItemsBeanX>) getList();
    }

    @Override
    protected boolean isSelected(RecentBean.DataBean.CopyUserBean.ItemsBeanX item) {
        return item.isSelected();
    }

    @Override
    protected void setSelected(RecentBean.DataBean.CopyUserBean.ItemsBeanX item, boolean selected) {
        item.setSelected(selected);
    }

    @Override
    protected void show(RecentBean.DataBean.CopyUserBean.ItemsBeanX item, ViewHolder holder) {
        holder.tvName.setText(item.getName());
        if (TextUtils.isEmpty(item.getFramework_name())) {
            holder.tvJob.setVisibility(View.GONE);
        } else {
            holder.tvJob.setVisibility(View.VISIBLE);
            holder.tvJob.setText(item.getFramework_name());
        }
        if (holder.thumbnailView != null) {
            holder.thumbnailView.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(item.getHead_img())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(15)).error(R.mipmap.head_depart))
                    .into(holder.thumbnailView);
        }
    }

    @Override
    protected void onToggle(int position) {
        chooseRecentlyCallBack.onSelect(position);
    }
}
