/*
 * Models one page of doctors whose certification waits on this seller: data holds the page count,
 * the page number and that page's doctors, each with contact details, area and two status values.
 * cer_status is an int, while idcard_status is integer text. The two are therefore tested
 * differently: one by number, the other by parsing or by string comparison.
 */
package com.renreria.ylg.bean.nwbean;

import java.util.List;

/**
 * The doctors whose certification waits for this seller (certification/seller/list), read with
 * fastjson: the page count (total), the page it is (current) and that page's doctors.
 */
public class CertificationDotorBean {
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

        /**
         * Holds the doctors of page current only. More pages remain while current is below total;
         * for example, current 2 with total 3 leaves one more page.
         */
        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {
            private String doctor_id;
            private String name;
            private String phone;
            private String area;
            private String head_img;
            /** 0 certified, 1 under review, otherwise not certified. */
            private int cer_status;
            /** The real-name state as integer text: "0" verified. */
            private String idcard_status;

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

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getArea() {
                return area;
            }

            /**
             * area is display text; no code or id for the region comes with it.
             */
            public void setArea(String area) {
                this.area = area;
            }

            public String getHead_img() {
                return head_img;
            }

            public void setHead_img(String head_img) {
                this.head_img = head_img;
            }

            /**
             * An int field cannot be null, so a value the reply omits comes back as 0, which reads
             * the same as certified.
             */
            public int getCer_status() {
                return cer_status;
            }

            public void setCer_status(int cer_status) {
                this.cer_status = cer_status;
            }

            /**
             * Returns the text as stored. Integer.parseInt on it throws if it is null or not a
             * number, so callers check it before parsing.
             */
            public String getIdcard_status() {
                return idcard_status;
            }

            public void setIdcard_status(String idcard_status) {
                this.idcard_status = idcard_status;
            }
        }
    }
}
