package com.renreria.ylg.bean;

import java.util.List;

/**
 * A page of a doctor's credit records (sales/doctor/creditList), read with Gson from the 3DES-coded
 * payload.
 */
public class PointsDetailListBean {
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
        /** The change, as number text. */
        private String credit;
        /** The total after it. */
        private String credit_amount;
        private String date;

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

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }
    }
}
