/*
 * Names each ColleagueAllBean framework row through the department-row base, which puts that name
 * into tv_depart_name of item_phone_depart.
 */
package com.renreria.ylg.adapter.new_adapter;

import android.content.Context;

import com.renreria.ylg.bean.nwbean.ColleagueAllBean;

import java.util.List;

/**
 * The phone book's departments (ColleagueAllBean frameworks), one name a row.
 */
public class PhoneBookDepartAdapter extends DepartRowAdapter<ColleagueAllBean.DataBean.FrameworkBean> {

    public PhoneBookDepartAdapter(Context context, List<ColleagueAllBean.DataBean.FrameworkBean> list) {
        super(context, list);
    }

    /**
     * Returns the list the rows are bound from, so position i here is the department shown in row
     * i.
     */
    public List<ColleagueAllBean.DataBean.FrameworkBean> getData() {
        return getDataList();
    }

    @Override
    protected String nameOf(ColleagueAllBean.DataBean.FrameworkBean item) {
        return item.getName();
    }
}
