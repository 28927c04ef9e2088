/*
 * Mirrors the reply in three layers: the outer data is a DataBeanX, whose own data list holds one
 * DataBean per doctor. The two fields both named data sit at different depths, so
 * getData().getData() yields the doctor list. The page numbers are ints, while every doctor field
 * is a String.
 */
package com.renreria.ylg.my_doctor;

import java.util.List;

/**
 * The doctors bound to the user (doctor/seller/list), read with fastjson: the reply's data holds
 * the page count (total), the page it is (current) and that page's doctors.
 */
public class DoctorListBean {
    /**
     * Null until set, so a reply without data leaves getData() returning null.
     */
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {
        /** The number of pages. */
        private int total;
        /** The page this reply holds. */
        private int current;
        /**
         * Null when unset, so a reply without the list gives null here rather than an empty list.
         */
        private List<DataBean> data;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getCurrent() {
            return current;
        }

        public void setCurrent(int current) {
            this.current = current;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {
            /**
             * The id is text, not a number, so it is compared with equals.
             */
            private String doctor_id;
            private String name;
            private String head_img;
            private String hospital;
            /**
             * Kept as the raw text of the reply; no date parsing happens in this class.
             */
            private String last_logged_at;

            public String getDoctor_id() {
                return doctor_id;
            }

            public void setDoctor_id(String doctor_id) {
                this.doctor_id = doctor_id;
            }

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

            public String getHospital() {
                return hospital;
            }

            public void setHospital(String hospital) {
                this.hospital = hospital;
            }

            public String getLast_logged_at() {
                return last_logged_at;
            }

            public void setLast_logged_at(String last_logged_at) {
                this.last_logged_at = last_logged_at;
            }
        }
    }
}
