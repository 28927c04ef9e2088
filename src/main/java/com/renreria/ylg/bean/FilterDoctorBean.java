/*
 * Holds the doctor choices as a list of id and name pairs with plain accessors. The list is null
 * when none was set and has no entries when none were supplied.
 */
package com.renreria.ylg.bean;

import java.util.List;

/**
 * The prescribing doctors of a terminal, for the doctor filter (sales/report/hospitalDoctors).
 */
public class FilterDoctorBean {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean {
        /**
         * The id and the name are set independently, and nothing ties a doctor_name to its
         * doctor_id.
         */
        private String doctor_id;
        private String doctor_name;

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
