/*
 * Carries the stock rows a user can move, wrapped as a code plus a data object holding the rows,
 * so the whole tree can travel between screens as a Serializable extra. Each StockBean row holds
 * the server's goods fields next to two members the screen fills itself.
 */
package com.renreria.ylg.goods_list;

import java.io.Serializable;
import java.util.List;

/**
 * The user's stock that can be transferred (stock/seller/getUserStock, type transfer); passed to the
 * transfer screen, which keeps the chosen amount of each row in goods_add (and its text in goods_add2).
 */
public class ZhuanhuoBean implements Serializable {
    /**
     * The response code as text; this class does not check it.
     */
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

    public static class DataBean implements Serializable {
        /**
         * Java serialization writes this list with the rest, so the list object put here must
         * itself be serializable, as ArrayList is.
         */
        private List<StockBean> stock;

        public List<StockBean> getStock() {
            return stock;
        }

        public void setStock(List<StockBean> stock) {
            this.stock = stock;
        }

        public static class StockBean implements Serializable {
            private String goods_id;
            private String goods_name;
            private String goods_num;
            /**
             * goods_num stays as the server sent it; the chosen amount lives apart in goods_add,
             * so choosing does not change the stock on hand.
             */
            public String goods_add;
            private String goods_add2;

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

            public String getGoods_add() {
                return goods_add;
            }

            public void setGoods_add(String goods_add) {
                this.goods_add = goods_add;
            }

            public String getGoods_add2() {
                return goods_add2;
            }

            public void setGoods_add2(String goods_add2) {
                this.goods_add2 = goods_add2;
            }
        }
    }
}
