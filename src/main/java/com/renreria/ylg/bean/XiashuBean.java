/*
 * Holds the sellers under a manager, reached as data.sellers, each with an id, name, phone and
 * head image as text. The beans only carry values; no method here selects or filters a seller.
 */
package com.renreria.ylg.bean;

import java.util.List;

/**
 * The sellers under a manager, one of whom can take a terminal.
 */
public class XiashuBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<SellersBean> sellers;

        /**
         * Returns the list exactly as the reply gave it, in the same order and without a copy. It
         * is null if the reply has no sellers.
         */
        public List<SellersBean> getSellers() {
            return sellers;
        }

        public void setSellers(List<SellersBean> sellers) {
            this.sellers = sellers;
        }

        public static class SellersBean {
            private String seller_id;
            private String seller_name;
            private String seller_phone;
            private String seller_head_img;

            public String getSeller_id() {
                return seller_id;
            }

            public void setSeller_id(String seller_id) {
                this.seller_id = seller_id;
            }

            public String getSeller_name() {
                return seller_name;
            }

            public void setSeller_name(String seller_name) {
                this.seller_name = seller_name;
            }

            /**
             * The phone is kept as text, so leading zeros and a plus sign survive as sent.
             */
            public String getSeller_phone() {
                return seller_phone;
            }

            public void setSeller_phone(String seller_phone) {
                this.seller_phone = seller_phone;
            }

            public String getSeller_head_img() {
                return seller_head_img;
            }

            public void setSeller_head_img(String seller_head_img) {
                this.seller_head_img = seller_head_img;
            }
        }
    }
}
