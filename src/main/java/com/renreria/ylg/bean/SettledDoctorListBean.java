/*
 * Holds a list of doctors, each with a name, head_img avatar, department and work_title, all
 * strings; no page count or id is kept, so rows cannot be looked up by key.
 */
package com.renreria.ylg.bean;

import java.util.List;

/**
 * One page of the doctors signed with a terminal.
 */
public class SettledDoctorListBean {
    /**
     * getItems returns this list itself, so a caller that appends to it changes the bean; it is
     * null until setItems runs.
     */
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean {
        private String name;
        private String head_img;
        private String department;
        private String work_title;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHead_img() {
            return head_img;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

        public String getDepartment() {
            return department;
        }

        public void setDepartment(String department) {
            this.department = department;
        }

        public String getWork_title() {
            return work_title;
        }

        public void setWork_title(String work_title) {
            this.work_title = work_title;
        }
    }
}
