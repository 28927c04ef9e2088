package com.renreria.ylg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renreria.ylg.R;
import com.renreria.ylg.bean.EventListBean;

import java.util.List;

/**
 * Rows of an event list: the event's picture and title.
 */
public class EventListAdapter extends BaseAdapter {

    private List<EventListBean.ItemsBean> dataList;
    private final Context mContext;
    private final LayoutInflater inflater;

    public EventListAdapter(List<EventListBean.ItemsBean> dataList, Context mContext) {
        this.dataList = dataList;
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    public List<EventListBean.ItemsBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<EventListBean.ItemsBean> dataList) {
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_event_listview, parent, false);
            holder = new ViewHolder();
            holder.ivPic = (ImageView) convertView.findViewById(R.id.iv_pic);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        EventListBean.ItemsBean item = dataList.get(position);
        holder.tvTitle.setText(item.getTitle());
        Glide.with(mContext).load(item.getTitle_pic()).error(R.mipmap.default_banner).into(holder.ivPic);
        return convertView;
    }

    class ViewHolder {
        ImageView ivPic;
        TextView tvTitle;
    }
}
