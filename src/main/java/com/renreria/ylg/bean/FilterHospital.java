/*
 * Holds the terminal choices as a list of id and title pairs. It has the same shape as
 * FilterDoctorBean, but the label key is named hospital_title.
 */
package com.renreria.ylg.bean;

import java.util.List;

/**
 * The terminals the seller sells to, for the terminal filter (sales/report/salesHospitals).
 */
public class FilterHospital {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean {
        private String hospital_id;
        /**
         * The label is hospital_title here, not hospital_name as in the flow beans, so code
         * reading the label must use getHospital_title.
         */
        private String hospital_title;

        public String getHospital_id() {
            return hospital_id;
        }

        public void setHospital_id(String hospital_id) {
            this.hospital_id = hospital_id;
        }

        public String getHospital_title() {
            return hospital_title;
        }

        public void setHospital_title(String hospital_title) {
            this.hospital_title = hospital_title;
        }
    }
}
