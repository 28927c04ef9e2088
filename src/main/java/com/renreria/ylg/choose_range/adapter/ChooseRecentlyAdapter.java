package com.renreria.ylg.choose_range.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
public class ChooseRecentlyAdapter extends BaseAdapter {

    private ArrayList<RecentBean.DataBean.CopyUserBean.ItemsBeanX> mList;
    private final Context mContext;
    private final LayoutInflater mInflater;
    private final ChooseRecentlyCallBack chooseRecentlyCallBack;

    public interface ChooseRecentlyCallBack {
        void onSelect(int position);
    }

    public ChooseRecentlyAdapter(ArrayList<RecentBean.DataBean.CopyUserBean.ItemsBeanX> list,
                                 Context context, ChooseRecentlyCallBack callBack) {
        this.mList = list == null ? new ArrayList<RecentBean.DataBean.CopyUserBean.ItemsBeanX>() : list;
        this.mContext = context;
        this.chooseRecentlyCallBack = callBack;
        this.mInflater = LayoutInflater.from(context);
    }

    public ArrayList<RecentBean.DataBean.CopyUserBean.ItemsBeanX> getmList() {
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
        final RecentBean.DataBean.CopyUserBean.ItemsBeanX item = mList.get(position);

        holder.checkBox.setChecked(item.isSelected());
        holder.tvName.setText(item.getName());
        if (TextUtils.isEmpty(item.getFramework_name())) {
            holder.tvJob.setVisibility(View.GONE);
        } else {
            holder.tvJob.setVisibility(View.VISIBLE);
            holder.tvJob.setText(item.getFramework_name());
        }
        if (holder.thumbnailView != null) {
            holder.thumbnailView.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(item.getHead_img())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(15)).error(R.mipmap.head_depart))
                    .into(holder.thumbnailView);
        }

        // A tap on the row flips both the box and the item; a tap on the box has already flipped
        // the box, so only the item follows it.
        holder.layoutChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.checkBox.setChecked(!holder.checkBox.isChecked());
                item.setSelected(holder.checkBox.isChecked());
                chooseRecentlyCallBack.onSelect(position);
            }
        });
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setSelected(holder.checkBox.isChecked());
                chooseRecentlyCallBack.onSelect(position);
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
