/*
 * Holds a list of sellers, each reduced to a string sales_id and a display sales_name; no paging
 * data is kept.
 */
package com.renreria.ylg.bean;

import java.util.List;

/**
 * The sellers under a leader, for the people filter (sales/report/getSales).
 */
public class SalesFilterListBean {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean {
        /**
         * Both fields stay null until set, so a row built without them shows no name and has no
         * id.
         */
        private String sales_id;
        private String sales_name;

        public String getSales_id() {
            return sales_id;
        }

        public void setSales_id(String sales_id) {
            this.sales_id = sales_id;
        }

        public String getSales_name() {
            return sales_name;
        }

        public void setSales_name(String sales_name) {
            this.sales_name = sales_name;
        }
    }
}
