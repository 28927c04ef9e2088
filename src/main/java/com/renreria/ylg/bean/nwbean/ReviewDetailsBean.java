/*
 * Models the reply for one terminal under review: a message string beside DataBean. DataBean holds
 * the terminal's id, name, address, phone, image, seller and review state, all as Strings.
 */
package com.renreria.ylg.bean.nwbean;

/**
 * A terminal waiting for review: its details and review state (cer_status "1" waiting).
 */
public class ReviewDetailsBean {
    /**
     * Kept apart from data, so it can be set and read even when data is null.
     */
    private String message;
    private DataBean data;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String hospital_id;
        private String name;
        private String address;
        private String phone;
        private String image;
        private String seller;
        /**
         * This is a String here, unlike the int cer_status in VerfiyHospticalBean, so the same
         * state is tested differently in each. Here it is "1".equals(getCer_status()); there it is
         * getCer_status() == 1. A null value here simply fails the equals test rather than
         * throwing.
         */
        private String cer_status;

        public String getHospital_id() {
            return hospital_id;
        }

        public void setHospital_id(String hospital_id) {
            this.hospital_id = hospital_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getSeller() {
            return seller;
        }

        public void setSeller(String seller) {
            this.seller = seller;
        }

        public String getCer_status() {
            return cer_status;
        }

        public void setCer_status(String cer_status) {
            this.cer_status = cer_status;
        }
    }
}
