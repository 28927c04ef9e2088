/*
 * Represents an order detail reply as a Java-serializable tree. The root holds error and msg
 * strings plus a data node. That node holds the order number, the buyer name, the coins used and
 * two lists: one of goods lines and one of coin entries naming goods and seller. Every class
 * implements Serializable, so the whole tree can be written with ObjectOutputStream. All values
 * are text.
 */
package com.renreria.ylg.bean.nwbean;

import java.io.Serializable;
import java.util.List;

/**
 * An order's detail (order/seller/detail): the order with its goods and the coins it gave.
 */
public class OrderDeatialListBean implements Serializable {

    /**
     * Unlike the other beans here, error and msg sit on the root next to data; both are strings
     * and null when absent.
     */
    private String error;
    private String msg;
    /**
     * None of these classes declares a serialVersionUID, so the default is computed from the class
     * shape; adding or renaming a field changes it, and objects written with the earlier shape can
     * no longer be read back.
     */
    private DataBean data;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Nested classes must implement Serializable too; writing the root with a non-null field of a
     * non-serializable type throws NotSerializableException.
     */
    public static class DataBean implements Serializable {
        private String order_sn;
        private String buyer_name;
        /**
         * Coins used for the whole order, as text; it is not recomputed from the coin list.
         */
        private String use_coin;
        /**
         * The list objects are serialized along with their contents, so the List implementation
         * that fills them must itself be serializable, as ArrayList is.
         */
        private List<GoodsBean> goods;
        private List<CoinBean> coin;

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public String getBuyer_name() {
            return buyer_name;
        }

        public void setBuyer_name(String buyer_name) {
            this.buyer_name = buyer_name;
        }

        public String getUse_coin() {
            return use_coin;
        }

        public void setUse_coin(String use_coin) {
            this.use_coin = use_coin;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        public List<CoinBean> getCoin() {
            return coin;
        }

        public void setCoin(List<CoinBean> coin) {
            this.coin = coin;
        }

        public static class GoodsBean implements Serializable {
            private String goods_id;
            private String goods_name;
            /**
             * Quantity and price are text; a line total needs both parsed, for example 2 times
             * "9.50" gives 19.00, and nothing here computes it.
             */
            private String goods_num;
            private String goods_pic;
            private String package_str;
            private String price;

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

            public String getGoods_num() {
                return goods_num;
            }

            public void setGoods_num(String goods_num) {
                this.goods_num = goods_num;
            }

            public String getGoods_pic() {
                return goods_pic;
            }

            public void setGoods_pic(String goods_pic) {
                this.goods_pic = goods_pic;
            }

            public String getPackage_str() {
                return package_str;
            }

            public void setPackage_str(String package_str) {
                this.package_str = package_str;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }

        public static class CoinBean implements Serializable {
            /**
             * A coin entry carries its own goods code and name rather than a goods_id, so nothing
             * in these classes links it to a goods line.
             */
            private String coin;
            private String goods_code;
            private String goods_name;
            private String seller_name;

            public String getCoin() {
                return coin;
            }

            public void setCoin(String coin) {
                this.coin = coin;
            }

            public String getGoods_code() {
                return goods_code;
            }

            public void setGoods_code(String goods_code) {
                this.goods_code = goods_code;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getSeller_name() {
                return seller_name;
            }

            public void setSeller_name(String seller_name) {
                this.seller_name = seller_name;
            }
        }
    }
}
