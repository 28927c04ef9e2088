/*
 * Shows each top-level department of a PhoneBookDepart reply by its name, through the
 * department-row base and its item_phone_depart layout.
 */
package com.renreria.ylg.adapter.new_adapter;

import android.content.Context;

import com.renreria.ylg.bean.nwbean.PhoneBookDepart;

import java.util.List;

/**
 * The company's top-level departments (PhoneBookDepart items), one name a row.
 */
public class PhoneDepartAdapter extends DepartRowAdapter<PhoneBookDepart.DataBean.ItemBean> {

    public PhoneDepartAdapter(Context context, List<PhoneBookDepart.DataBean.ItemBean> list) {
        super(context, list);
    }

    @Override
    protected String nameOf(PhoneBookDepart.DataBean.ItemBean item) {
        // A null name leaves the row's text empty, since TextView shows null text as empty.
        return item.getName();
    }
}
