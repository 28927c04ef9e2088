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
import com.renreria.ylg.bean.UserOrganizationBean;
import com.renreria.ylg.bean.nwbean.SelfSectorBean;

import java.util.List;

/**
 * A department's people: name and head picture of each. The screens hand it either the company
 * structure's people (UserOrganizationBean) or an address book's users (SelfSectorBean), and
 * read the rows back with {@link #getListData()}.
 */
public class SelfManAdapter extends BaseAdapter {

    private final Context mContext;
    private List mList;

    public SelfManAdapter(Context context, List list) {
        mContext = context;
        mList = list;
    }

    public void setDataList(List list) {
        mList = list;
        notifyDataSetChanged();
    }

    public List getListData() {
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
        Object item = mList.get(position);
        String name = null;
        String head = null;
        if (item instanceof UserOrganizationBean.DataBean.UserBean.ItemsBeanX) {
            name = ((UserOrganizationBean.DataBean.UserBean.ItemsBeanX) item).getName();
            head = ((UserOrganizationBean.DataBean.UserBean.ItemsBeanX) item).getHead_img();
        } else if (item instanceof SelfSectorBean.DataBean.UserBean) {
            name = ((SelfSectorBean.DataBean.UserBean) item).getName();
            head = ((SelfSectorBean.DataBean.UserBean) item).getHead_img();
        }
        ((TextView) convertView.findViewById(R.id.item_name)).setText(name);
        Glide.with(mContext).load(head).error(R.mipmap.head_depart)
                .into((ImageView) convertView.findViewById(R.id.iv_icon));
        return convertView;
    }
}
