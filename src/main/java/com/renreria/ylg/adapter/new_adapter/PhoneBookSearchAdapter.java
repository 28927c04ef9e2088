/*
 * Feeds the person-row base with each user's name and head picture. The base puts them into
 * item_phone_layout and falls back to head_depart when the picture does not load.
 */
package com.renreria.ylg.adapter.new_adapter;

import android.content.Context;

import com.renreria.ylg.bean.nwbean.UserAllBean;

import java.util.List;

/**
 * The people found by the phone book search: name and head picture of each.
 */
public class PhoneBookSearchAdapter extends PersonRowAdapter<UserAllBean.DataBean.UserBean.ItemsBean> {

    public PhoneBookSearchAdapter(Context context, List<UserAllBean.DataBean.UserBean.ItemsBean> list) {
        super(context, list);
    }

    /**
     * Same as setDataList. PhoneBookDepartAdapter2 overrides setDataList, so on that subclass this
     * call also sorts the list.
     */
    public void setData(List<UserAllBean.DataBean.UserBean.ItemsBean> list) {
        setDataList(list);
    }

    /**
     * The list the rows are bound from; on PhoneBookDepartAdapter2 it is already in sorted order.
     */
    public List<UserAllBean.DataBean.UserBean.ItemsBean> getData() {
        return getDataList();
    }

    @Override
    protected String nameOf(UserAllBean.DataBean.UserBean.ItemsBean item) {
        return item.getName();
    }

    @Override
    protected String headOf(UserAllBean.DataBean.UserBean.ItemsBean item) {
        return item.getHead_img();
    }
}
