package com.renreria.ylg.adapter.new_adapter;

import android.content.Context;

import com.renreria.ylg.bean.UserOrganizationBean;
import com.renreria.ylg.bean.nwbean.SelfSectorBean;

import java.util.List;

/**
 * A department's sub-departments, one name a row. The screens hand it either the company
 * structure's departments (UserOrganizationBean) or an address book's frameworks (SelfSectorBean),
 * and read the rows back with {@link #getListData()}.
 */
@SuppressWarnings("unchecked")
public class SelfListAdapter extends DepartRowAdapter<Object> {

    public SelfListAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    public void setDataList(List list) {
        super.setDataList(list);
    }

    public List getListData() {
        return getDataList();
    }

    @Override
    protected String nameOf(Object item) {
        if (item instanceof UserOrganizationBean.DataBean.DepartmentBean.ItemsBean) {
            return ((UserOrganizationBean.DataBean.DepartmentBean.ItemsBean) item).getDepartment_name();
        }
        if (item instanceof SelfSectorBean.DataBean.FrameworkBean) {
            return ((SelfSectorBean.DataBean.FrameworkBean) item).getName();
        }
        return null;
    }
}
