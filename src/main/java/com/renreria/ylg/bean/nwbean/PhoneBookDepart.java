/*
 * Carries the company's top-level departments: PhoneBookDepart wraps DataBean, whose item list
 * holds one ItemBean per department with its id and name.
 */
package com.renreria.ylg.bean.nwbean;

import java.io.Serializable;
import java.util.List;

/**
 * The company's top-level departments (workCopeUser/seller/addressBook). A department is handed
 * to Self_SectorActivity as the "log_bean" extra, so the items are Serializable.
 */
public class PhoneBookDepart {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ItemBean> item;

        public List<ItemBean> getItem() {
            return item;
        }

        public void setItem(List<ItemBean> item) {
            this.item = item;
        }

        /**
         * Only this level is Serializable; PhoneBookDepart and DataBean are not. An ItemBean can
         * therefore be written on its own, but the whole reply cannot.
         */
        public static class ItemBean implements Serializable {
            private String framework_id;
            private String name;

            public String getFramework_id() {
                return framework_id;
            }

            public void setFramework_id(String framework_id) {
                this.framework_id = framework_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
