package com.renreria.ylg.adapter.new_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renreria.ylg.R;
import com.renreria.ylg.bean.nwbean.UserAllBean;

import java.util.List;

/**
 * The people found by the phone book search: name and head picture of each.
 */
public class PhoneBookSearchAdapter extends BaseAdapter {

    private final Context mContext;
    private List<UserAllBean.DataBean.UserBean.ItemsBean> mList;

    public PhoneBookSearchAdapter(Context context, List<UserAllBean.DataBean.UserBean.ItemsBean> list) {
        mContext = context;
        mList = list;
    }

    public void setData(List<UserAllBean.DataBean.UserBean.ItemsBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public List<UserAllBean.DataBean.UserBean.ItemsBean> getData() {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_phone_layout, parent, false);
            convertView.findViewById(R.id.catalog).setVisibility(View.GONE);
        }
        ((TextView) convertView.findViewById(R.id.item_name)).setText(mList.get(position).getName());
        Glide.with(mContext).load(mList.get(position).getHead_img()).error(R.mipmap.head_depart)
                .into((ImageView) convertView.findViewById(R.id.iv_icon));
        return convertView;
    }
}
