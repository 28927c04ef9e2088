/*
 * Wraps the type tag and a DataBean whose two lists reuse item types from other beans: departments
 * from UserCarbonBean and colleagues from UserAllBean. Gson writes each item's fields under these
 * two keys.
 */
package com.renreria.ylg.bean;

import com.renreria.ylg.bean.nwbean.UserAllBean;

import java.util.List;

/**
 * The range chooser's answer for type "2", written and read as JSON with gson: the picked
 * departments and colleagues.
 */
public class ChooseBean {
    private String type;
    private DataBean data;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * With gson's default settings, a list left null is omitted from the JSON, while an empty list
     * is written as [].
     */
    public static class DataBean {
        private List<UserCarbonBean.DataBean.ItemsBean> department_id_items;
        private List<UserAllBean.DataBean.UserBean.ItemsBean> colleague_id_items;

        public List<UserCarbonBean.DataBean.ItemsBean> getDepartment_id_items() {
            return department_id_items;
        }

        public void setDepartment_id_items(List<UserCarbonBean.DataBean.ItemsBean> department_id_items) {
            this.department_id_items = department_id_items;
        }

        public List<UserAllBean.DataBean.UserBean.ItemsBean> getColleague_id_items() {
            return colleague_id_items;
        }

        public void setColleague_id_items(List<UserAllBean.DataBean.UserBean.ItemsBean> colleague_id_items) {
            this.colleague_id_items = colleague_id_items;
        }
    }
}
