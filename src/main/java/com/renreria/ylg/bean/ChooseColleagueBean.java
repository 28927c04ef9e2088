package com.renreria.ylg.bean;

import com.renreria.ylg.bean.nwbean.UserAllBean;

import java.util.List;

/**
 * The range chooser's answer for the colleague-only types, written as JSON with gson.
 */
public class ChooseColleagueBean {
    private String type;
    private List<UserAllBean.DataBean.UserBean.ItemsBean> data;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<UserAllBean.DataBean.UserBean.ItemsBean> getData() {
        return data;
    }

    public void setData(List<UserAllBean.DataBean.UserBean.ItemsBean> data) {
        this.data = data;
    }
}
