/*
 * Holds a list of report rows, each pairing a good (goods_id, goods_title) with a hospital
 * (hospital_id, hospital_name) and an int sales_volume. The outer class is not Serializable, so
 * only single rows, not the whole report object, can go through Java serialization.
 */
package com.renreria.ylg.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The seller's sales report (sales/report/salesReport).
 */
public class SalesReportListBean {
    /**
     * getItems returns this list itself; it stays null until setItems runs.
     */
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * One row: a good sold to a terminal and how many. Passed in an Intent, so Serializable.
     */
    public static class ItemsBean implements Serializable {
        private String goods_id;
        private String goods_title;
        private String hospital_id;
        private String hospital_name;
        /**
         * An int count that defaults to 0, so a row whose volume was never set reads as no sales.
         */
        private int sales_volume;

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_title() {
            return goods_title;
        }

        public void setGoods_title(String goods_title) {
            this.goods_title = goods_title;
        }

        public String getHospital_id() {
            return hospital_id;
        }

        public void setHospital_id(String hospital_id) {
            this.hospital_id = hospital_id;
        }

        public String getHospital_name() {
            return hospital_name;
        }

        public void setHospital_name(String hospital_name) {
            this.hospital_name = hospital_name;
        }

        public int getSales_volume() {
            return sales_volume;
        }

        public void setSales_volume(int sales_volume) {
            this.sales_volume = sales_volume;
        }
    }
}
