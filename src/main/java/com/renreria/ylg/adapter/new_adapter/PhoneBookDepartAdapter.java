package com.renreria.ylg.adapter.new_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renreria.ylg.R;
import com.renreria.ylg.bean.nwbean.ColleagueAllBean;

import java.util.List;

/**
 * The phone book's departments (ColleagueAllBean frameworks), one name a row.
 */
public class PhoneBookDepartAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<ColleagueAllBean.DataBean.FrameworkBean> mList;

    public PhoneBookDepartAdapter(Context context, List<ColleagueAllBean.DataBean.FrameworkBean> list) {
        mContext = context;
        mList = list;
    }

    public List<ColleagueAllBean.DataBean.FrameworkBean> getData() {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_phone_depart, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_depart_name)).setText(mList.get(position).getName());
        return convertView;
    }
}
