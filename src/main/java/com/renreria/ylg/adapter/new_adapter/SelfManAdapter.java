package com.renreria.ylg.adapter.new_adapter;

import android.content.Context;

import com.renreria.ylg.bean.UserOrganizationBean;
import com.renreria.ylg.bean.nwbean.SelfSectorBean;

import java.util.List;

/**
 * A department's people: name and head picture of each. The screens hand it either the company
 * structure's people (UserOrganizationBean) or an address book's users (SelfSectorBean), and
 * read the rows back with {@link #getListData()}.
 */
@SuppressWarnings("unchecked")
public class SelfManAdapter extends PersonRowAdapter<Object> {

    public SelfManAdapter(Context context, List list) {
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
        if (item instanceof UserOrganizationBean.DataBean.UserBean.ItemsBeanX) {
            return ((UserOrganizationBean.DataBean.UserBean.ItemsBeanX) item).getName();
        }
        if (item instanceof SelfSectorBean.DataBean.UserBean) {
            return ((SelfSectorBean.DataBean.UserBean) item).getName();
        }
        return null;
    }

    @Override
    protected String headOf(Object item) {
        if (item instanceof UserOrganizationBean.DataBean.UserBean.ItemsBeanX) {
            return ((UserOrganizationBean.DataBean.UserBean.ItemsBeanX) item).getHead_img();
        }
        if (item instanceof SelfSectorBean.DataBean.UserBean) {
            return ((SelfSectorBean.DataBean.UserBean) item).getHead_img();
        }
        return null;
    }
}
