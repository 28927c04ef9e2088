/*
 * Maps a price-editing reply to a data node holding the doctor's name, hospital and picture, plus
 * a list of goods, each with an id, a name and two prices. Prices are strings, so comparing the
 * doctor's price with the lowest one means parsing both first; for example new
 * BigDecimal("12.50").compareTo(new BigDecimal("10.00")) gives 1. No check in these classes keeps
 * the doctor's price at or above the lowest one.
 */
package com.renreria.ylg.bean.nwbean;

import java.util.List;

/**
 * The goods a doctor buys through the seller and their prices (userPrice/seller/get), read with
 * fastjson: the doctor, and per goods the lowest price allowed (goods_price) and the doctor's price
 * (goods_user_price).
 */
public class EditPriceBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String doctor_name;
        private String doctor_hospital;
        private String doctor_head_img;
        /**
         * Null when the key is absent, and possibly empty; iterate only after a null check.
         */
        private List<GoodsBean> goods;

        public String getDoctor_name() {
            return doctor_name;
        }

        public void setDoctor_name(String doctor_name) {
            this.doctor_name = doctor_name;
        }

        public String getDoctor_hospital() {
            return doctor_hospital;
        }

        public void setDoctor_hospital(String doctor_hospital) {
            this.doctor_hospital = doctor_hospital;
        }

        public String getDoctor_head_img() {
            return doctor_head_img;
        }

        public void setDoctor_head_img(String doctor_head_img) {
            this.doctor_head_img = doctor_head_img;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        public static class GoodsBean {
            /**
             * The id is text and is the only field that identifies a goods row; a List keeps
             * duplicates, so a repeated id stays as separate entries.
             */
            private String goods_id;
            private String goods_name;
            /** The lowest price allowed. */
            private String goods_price;
            /** The doctor's price. */
            private String goods_user_price;

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public void setGoods_price(String goods_price) {
                this.goods_price = goods_price;
            }

            public String getGoods_user_price() {
                return goods_user_price;
            }

            /**
             * The setter takes any string, including an empty or non-numeric one, so validation
             * must happen before the value is used as a price.
             */
            public void setGoods_user_price(String goods_user_price) {
                this.goods_user_price = goods_user_price;
            }
        }
    }
}
