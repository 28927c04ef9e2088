/*
 * Carries one doctor's profile as a data node of five text fields, each null until set, with no
 * parsing or checks.
 */
package com.renreria.ylg.bean.nwbean;

/**
 * One doctor's details (doctor/seller/detail), read with fastjson.
 */
public class DoctorDetailBean {
    /**
     * Stays null if the reply lacks data, so readers must check it before calling getters on the
     * inner node.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The image reference is kept as the raw string from the reply; nothing here checks that
         * it is a usable address.
         */
        private String head_img;
        private String department;
        /**
         * Title and department are free text, stored exactly as received, with no mapping to
         * codes.
         */
        private String work_title;
        /** "1" man, "2" woman. */
        private String sex;
        private String phone;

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

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
