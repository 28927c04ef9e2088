package com.renreria.ylg.adapter.new_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renreria.ylg.R;
import com.renreria.ylg.bean.nwbean.PhoneBookDepart;

import java.util.List;

/**
 * The company's top-level departments (PhoneBookDepart items), one name a row.
 */
public class PhoneDepartAdapter extends BaseAdapter {

    private final Context mContext;
    private List<PhoneBookDepart.DataBean.ItemBean> mList;

    public PhoneDepartAdapter(Context context, List<PhoneBookDepart.DataBean.ItemBean> list) {
        mContext = context;
        mList = list;
    }

    public void setDataList(List<PhoneBookDepart.DataBean.ItemBean> list) {
        mList = list;
        notifyDataSetChanged();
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_phone_depart, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_depart_name)).setText(mList.get(position).getName());
        return convertView;
    }
}
