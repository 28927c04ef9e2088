/*
 * Wraps the list of flows in a single items field. Neither the list nor its items have any logic.
 * getItems returns the very list stored, so code that changes it changes this bean; the list is
 * null when nothing was set.
 */
package com.renreria.ylg.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Where the seller's goods went (sales/report/flowReport).
 */
public class DrugFlowListBean {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * One flow: a good prescribed by a doctor of a terminal. Passed in an Intent, so Serializable.
     */
    public static class ItemsBean implements Serializable {
        /**
         * Every field is a String, so the whole item serializes with no extra work. Adding a field
         * whose type is not Serializable would make writing the item into an Intent fail.
         */
        private String goods_title;
        /**
         * Each id is stored beside the matching display name, but the two are set separately and
         * nothing keeps them in agreement.
         */
        private String hospital_id;
        private String hospital_name;
        private String doctor_id;
        private String doctor_name;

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

        public String getDoctor_id() {
            return doctor_id;
        }

        public void setDoctor_id(String doctor_id) {
            this.doctor_id = doctor_id;
        }

        public String getDoctor_name() {
            return doctor_name;
        }

        public void setDoctor_name(String doctor_name) {
            this.doctor_name = doctor_name;
        }
    }
}
