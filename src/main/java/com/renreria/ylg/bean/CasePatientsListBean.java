/*
 * Wraps a doctor's record list under a status code. data.item holds one ItemBean per patient
 * record, with contact details, photo, review status and sex.
 */
package com.renreria.ylg.bean;

import java.util.List;

/**
 * A doctor's medical records (medicalRecord/seller/listAll), read with Gson. code is "200" on success.
 */
public class CasePatientsListBean {
    /**
     * A String, so test success with "200".equals(code). Comparing with == would compare
     * references, not text.
     */
    private String code;
    /**
     * Gson leaves this null when the reply has no data key, so read it only after the code check.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ItemBean> item;

        public List<ItemBean> getItem() {
            return item;
        }

        public void setItem(List<ItemBean> item) {
            this.item = item;
        }

        /**
         * Gson fills fields by name, so renaming a field breaks the mapping. int fields missing
         * from the JSON stay 0, so a record with no status reads as under review and one with no
         * sex reads as a woman.
         */
        public static class ItemBean {
            private String record_id;
            private String name;
            private String phone;
            private String address;
            private String photo;
            /** 0 under review, 1 passed, otherwise failed. */
            private int status;
            /** 1 man, otherwise woman. */
            private int sex;

            public String getRecord_id() {
                return record_id;
            }

            public void setRecord_id(String record_id) {
                this.record_id = record_id;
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

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getPhoto() {
                return photo;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getSex() {
                return sex;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }
        }
    }
}
