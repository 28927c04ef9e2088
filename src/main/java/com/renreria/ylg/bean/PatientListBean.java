/*
 * Holds one page of patients: an int count and a list of ItemsBean rows, each with an id, name,
 * avatar and credit, all kept as strings. The class only stores what its setters are given, and
 * getItems returns the same list object it holds, so edits made through that list change the bean.
 */
package com.renreria.ylg.bean;

import java.util.List;

/**
 * A page of the seller's patients (sales/patient/list), read with Gson from the 3DES-coded payload.
 */
public class PatientListBean {
    /** The number of pages. */
    private int count;
    private List<ItemsBean> items;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean {
        private String patient_id;
        private String realname;
        private String avatar;
        /**
         * credit is text, not a number, so any sum or comparison must parse it first and handle
         * null or non-numeric values.
         */
        private String credit;

        public String getPatient_id() {
            return patient_id;
        }

        public void setPatient_id(String patient_id) {
            this.patient_id = patient_id;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getCredit() {
            return credit;
        }

        public void setCredit(String credit) {
            this.credit = credit;
        }
    }
}
