/*
 * Carries a type, a total and a list of DataBean picks, each an application id with its money, all
 * as text. gson by default writes each field under its own name, so renaming a field renames its
 * JSON key.
 */
package com.renreria.ylg.working.bean;

import java.util.List;

/**
 * The loans picked in ChooseBorrowActivity (type "2") and their formatted total, written as JSON
 * with gson.
 */
public class ChooseBorrowBean {
    private String type;
    /**
     * Set by the caller as finished text; nothing here sums the money of the picks or checks the
     * total against them.
     */
    private String total_money;
    private List<DataBean> data;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTotal_money() {
        return total_money;
    }

    public void setTotal_money(String total_money) {
        this.total_money = total_money;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String application_id;
        private String money;

        public String getApplication_id() {
            return application_id;
        }

        public void setApplication_id(String application_id) {
            this.application_id = application_id;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
