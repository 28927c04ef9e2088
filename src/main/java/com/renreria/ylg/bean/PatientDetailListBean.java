/*
 * Combines two levels in one object: the patient's own fields at the top and a page of credit
 * records in items. Because both levels share one object, every instance carries the patient
 * fields along with its records.
 */
package com.renreria.ylg.bean;

import java.util.List;

/**
 * One patient and a page of the patient's credit records (sales/patient/creditList), read with
 * Gson from the 3DES-coded payload.
 */
public class PatientDetailListBean {
    /** The number of pages. */
    private int count;
    private String realname;
    /**
     * sex and age are text as given, so age needs parsing before any numeric use.
     */
    private String sex;
    private String age;
    /**
     * The patient-level credit and each record's credit share a name but sit on different levels.
     * Both are text, so adding records' credits, for example '10' and '5' to 15, needs parsing.
     */
    private String credit;
    private String avatar;
    private List<ItemsBean> items;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * A record ties a goods title and a date to a credit value. All three are text and any may be
     * null.
     */
    public static class ItemsBean {
        private String goods_title;
        private String date;
        private String credit;

        public String getGoods_title() {
            return goods_title;
        }

        public void setGoods_title(String goods_title) {
            this.goods_title = goods_title;
        }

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
    }
}
