/*
 * Holds a terminal's detail as the outer message and data, a DataBean with name, image, address
 * and phone, and a list of SellerBean entries that each carry only a name. Each nested class also
 * implements Serializable. Serialising the outer object writes the whole object graph, and any
 * member that is not serializable would throw NotSerializableException.
 */
package com.renreria.ylg.terminal.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A terminal's detail with its sellers; handed on whole in an Intent, so it is Serializable.
 */
public class HospticalDetailBean implements Serializable {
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

    /**
     * Must stay Serializable, because it is written as part of the outer object.
     */
    public static class DataBean implements Serializable {
        private String id;
        private String name;
        private String image;
        private String address;
        private String phone;
        /**
         * java.util.List is not Serializable itself, so the list object stored here must be one
         * that is, such as an ArrayList.
         */
        private List<SellerBean> seller;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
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

        public List<SellerBean> getSeller() {
            return seller;
        }

        public void setSeller(List<SellerBean> seller) {
            this.seller = seller;
        }

        public static class SellerBean implements Serializable {
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
