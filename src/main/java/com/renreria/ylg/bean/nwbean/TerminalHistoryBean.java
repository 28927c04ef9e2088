/*
 * Represents one uploaded terminal: a code string beside DataBean, which carries name, address,
 * phone, image and seller as Strings.
 */
package com.renreria.ylg.bean.nwbean;

/**
 * One terminal the user uploaded: its details and picture.
 */
public class TerminalHistoryBean {
    private String code;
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

    /**
     * Has the same fields as ReviewDetailsBean.DataBean minus hospital_id and cer_status. The two
     * classes are unrelated types, so data cannot pass from one to the other without copying.
     */
    public static class DataBean {
        private String name;
        private String address;
        private String phone;
        /**
         * A plain String that nothing here checks as a usable image address; it is null until set.
         */
        private String image;
        private String seller;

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
    }
}
