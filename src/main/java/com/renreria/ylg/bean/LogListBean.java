/*
 * Holds one page of work logs and the page count. Each log is a flat set of text fields with plain
 * accessors.
 */
package com.renreria.ylg.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's work logs (sales/sales/workList): the page count and the logs.
 */
public class LogListBean {
    /**
     * An int that reads 0 when never set, the same as a reply giving no pages.
     */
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

    /**
     * One log; passed to LogDetailActivity as the "log_bean" extra.
     */
    public static class ItemsBean implements Serializable {
        /**
         * All five fields are Strings, so the Serializable item can be written into an Intent
         * extra as it is. The outer LogListBean is not Serializable and does not travel with it.
         */
        private String work_id;
        /**
         * date is text, kept in whatever form it arrived, so ordering logs by it needs parsing.
         */
        private String date;
        private String work_summary;
        private String work_plan;
        private String work_experience;

        public String getWork_id() {
            return work_id;
        }

        public void setWork_id(String work_id) {
            this.work_id = work_id;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getWork_summary() {
            return work_summary;
        }

        public void setWork_summary(String work_summary) {
            this.work_summary = work_summary;
        }

        public String getWork_plan() {
            return work_plan;
        }

        public void setWork_plan(String work_plan) {
            this.work_plan = work_plan;
        }

        public String getWork_experience() {
            return work_experience;
        }

        public void setWork_experience(String work_experience) {
            this.work_experience = work_experience;
        }
    }
}
