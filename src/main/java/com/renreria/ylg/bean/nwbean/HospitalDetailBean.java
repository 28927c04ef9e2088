/*
 * Holds a doctor profile reply as a data node with name, contact, hospital details, a picture, a
 * certification code and a list of image strings. Sex and certification are ints and the rest is
 * text. Both classes override toString to print every field, and the outer one nests the inner
 * node's output, so printing the root shows the whole tree.
 */
package com.renreria.ylg.bean.nwbean;

import java.util.List;

/**
 * The details of a doctor and certification state.
 */
public class HospitalDetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Prints the data node through its own toString; with no data it gives
     * HospitalDetailBean{data=null}.
     */
    @Override
    public String toString() {
        return "HospitalDetailBean{" +
                "data=" + data +
                '}';
    }

    public static class DataBean {
        private String name;
        private String phone;
        /** 1 man, otherwise woman. */
        private int sex;
        private String hospital;
        private String department;
        private String work_title;
        private String area;
        private String head_img;
        /** 0, 1 or 2. */
        private int cer_status;
        /**
         * List of image strings, null when the key is absent and otherwise possibly empty.
         */
        private List<String> images;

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

        /**
         * Returns 0 when the reply omits sex, since int fields default to 0; that value falls in
         * the non-man branch of the rule on the field.
         */
        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getHospital() {
            return hospital;
        }

        public void setHospital(String hospital) {
            this.hospital = hospital;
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

        public String getArea() {
            return area;
        }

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
         * Also defaults to 0 when missing, so an absent status cannot be told apart from a sent 0.
         */
        public int getCer_status() {
            return cer_status;
        }

        public void setCer_status(int cer_status) {
            this.cer_status = cer_status;
        }

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        /**
         * Quotes each string field and leaves ints and the list bare; for example, name "A" and
         * sex 1 print as name='A', sex=1, and a two-element list prints as [a, b]. A null string
         * prints as 'null' with quotes.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "name='" + name + '\'' +
                    ", phone='" + phone + '\'' +
                    ", sex=" + sex +
                    ", hospital='" + hospital + '\'' +
                    ", department='" + department + '\'' +
                    ", work_title='" + work_title + '\'' +
                    ", area='" + area + '\'' +
                    ", head_img='" + head_img + '\'' +
                    ", cer_status=" + cer_status +
                    ", images=" + images +
                    '}';
        }
    }
}
