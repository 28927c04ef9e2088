package com.renreria.ylg.adapter.new_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renreria.ylg.R;
import com.renreria.ylg.bean.UserOrganizationBean;
import com.renreria.ylg.bean.nwbean.SelfSectorBean;

import java.util.List;

/**
 * A department's sub-departments, one name a row. The screens hand it either the company
 * structure's departments (UserOrganizationBean) or an address book's frameworks (SelfSectorBean),
 * and read the rows back with {@link #getListData()}.
 */
public class SelfListAdapter extends BaseAdapter {

    private final Context mContext;
    private List mList;

    public SelfListAdapter(Context context, List list) {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_phone_depart, parent, false);
        }
        Object item = mList.get(position);
        String name = null;
        if (item instanceof UserOrganizationBean.DataBean.DepartmentBean.ItemsBean) {
            name = ((UserOrganizationBean.DataBean.DepartmentBean.ItemsBean) item).getDepartment_name();
        } else if (item instanceof SelfSectorBean.DataBean.FrameworkBean) {
            name = ((SelfSectorBean.DataBean.FrameworkBean) item).getName();
        }
        ((TextView) convertView.findViewById(R.id.tv_depart_name)).setText(name);
        return convertView;
    }
}
