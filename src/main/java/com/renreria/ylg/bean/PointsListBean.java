/*
 * Carries a list of credit records, each with its date, the change and the running total as
 * strings, the hospital and buyer titles and a remark. Unlike the paged beans there is no count
 * field, so nothing here says how many pages exist.
 */
package com.renreria.ylg.bean;

import java.util.List;

/**
 * Credit records with the hospital and buyer they came from.
 */
public class PointsListBean {
    /**
     * Stays null until setItems is called; getItems hands back this same list, not a copy.
     */
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean {
        private String date;
        /** The change, as number text. */
        private String credit;
        /** The total after it. */
        private String credit_amount;
        /**
         * hospital_title and buyer_title are display text only; the record holds no id for either,
         * so it cannot be matched back to a hospital or buyer by key.
         */
        private String hospital_title;
        private String buyer_title;
        private String remark;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getCredit() {
            return credit;
        }

        public void setCredit(String credit) {
            this.credit = credit;
        }

        public String getCredit_amount() {
            return credit_amount;
        }

        public void setCredit_amount(String credit_amount) {
            this.credit_amount = credit_amount;
        }

        public String getHospital_title() {
            return hospital_title;
        }

        public void setHospital_title(String hospital_title) {
            this.hospital_title = hospital_title;
        }

        public String getBuyer_title() {
            return buyer_title;
        }

        public void setBuyer_title(String buyer_title) {
            this.buyer_title = buyer_title;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
