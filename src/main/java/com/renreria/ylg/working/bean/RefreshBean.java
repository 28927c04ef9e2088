package com.renreria.ylg.working.bean;

import com.renreria.ylg.working.WorkBean;

/**
 * The reply with one refreshed row of the work list.
 */
public class RefreshBean {
    private WorkBean.DataBean.ItemsBean data;

    public WorkBean.DataBean.ItemsBean getData() {
        return data;
    }

    public void setData(WorkBean.DataBean.ItemsBean data) {
        this.data = data;
    }
}
