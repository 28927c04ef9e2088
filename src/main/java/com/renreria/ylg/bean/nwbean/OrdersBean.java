/*
 * Carries one page of the seller's orders as plain fields, with no logic of its own. The outer
 * object wraps DataBean, which holds the page count and a list of ItemsBean, and each ItemsBean
 * holds its own list of GoodsBean. Callers read down the getters in order, getData, then getItems,
 * then getGoods, and any level is null until it is set. Every nested class implements
 * Serializable, so Java serialization of a whole page works only while every field type stays
 * serializable.
 */
package com.renreria.ylg.bean.nwbean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the seller order list (order/seller/list): the page count and the orders, each
 * with its goods.
 */
public class OrdersBean implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * The number of pages, used by the lists to decide whether load-more asks for another.
         */
        private int total;
        /**
         * Null until set, so callers check it for null as well as for emptiness before iterating.
         */
        private List<ItemsBean> items;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * One order. order_status is a code: 0 to pay, 1 paid and not shipped, 2 shipped, 3 to 5
         * done, 6 cancelled.
         */
        public static class ItemsBean implements Serializable {
            private String order_sn;
            /**
             * Kept as a String, so the codes in the class comment are compared with equals, e.g.
             * "2".equals(getOrder_status()) for shipped. Using == compares references, not text.
             */
            private String order_status;
            private String buyer_name;
            private String seller_name;
            /**
             * Count and price are Strings too, so any arithmetic needs parsing first. For example,
             * Integer.parseInt("3") gives 3, while a null or non-numeric value throws
             * NumberFormatException.
             */
            private String goods_total_num;
            private String total_price;
            /**
             * Goods of this order, one GoodsBean per entry, each carrying only a name and a
             * picture.
             */
            private List<GoodsBean> goods;

            public String getOrder_sn() {
                return order_sn;
            }

            public void setOrder_sn(String order_sn) {
                this.order_sn = order_sn;
            }

            public String getOrder_status() {
                return order_status;
            }

            public void setOrder_status(String order_status) {
                this.order_status = order_status;
            }

            public String getBuyer_name() {
                return buyer_name;
            }

            public void setBuyer_name(String buyer_name) {
                this.buyer_name = buyer_name;
            }

            public String getSeller_name() {
                return seller_name;
            }

            public void setSeller_name(String seller_name) {
                this.seller_name = seller_name;
            }

            public String getGoods_total_num() {
                return goods_total_num;
            }

            public void setGoods_total_num(String goods_total_num) {
                this.goods_total_num = goods_total_num;
            }

            public String getTotal_price() {
                return total_price;
            }

            public void setTotal_price(String total_price) {
                this.total_price = total_price;
            }

            public List<GoodsBean> getGoods() {
                return goods;
            }

            public void setGoods(List<GoodsBean> goods) {
                this.goods = goods;
            }

            public static class GoodsBean implements Serializable {
                private String goods_name;
                private String goods_pic;

                public String getGoods_name() {
                    return goods_name;
                }

                public void setGoods_name(String goods_name) {
                    this.goods_name = goods_name;
                }

                public String getGoods_pic() {
                    return goods_pic;
                }

                public void setGoods_pic(String goods_pic) {
                    this.goods_pic = goods_pic;
                }
            }
        }
    }
}
