/*
 * Lists a subordinate's unused stock: DataBean holds one GoodsBean per good with its id, name and
 * unused amount, plus two fields the take-back screen fills in locally. The code value sits beside
 * data at the top level.
 */
package com.renreria.ylg.bean.nwbean;

import java.util.List;

/**
 * A subordinate's unused stock (stock/seller/getSellerUnuseStock); the take-back screen keeps the
 * boxes chosen of each good in goods_add (and its text in goods_add2).
 */
public class StorkBackBean {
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

    public static class DataBean {
        private List<GoodsBean> goods;

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        public static class GoodsBean {
            private String goods_id;
            private String goods_name;
            /**
             * Held as a String, so any comparison with goods_add needs both parsed first. For
             * example, "5" and "3" parse to 5 and 3.
             */
            private String goods_unused;
            /**
             * The only public field, so it can be read or written directly as well as through
             * getGoods_add and setGoods_add. Both paths reach the same value.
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

            public String getGoods_unused() {
                return goods_unused;
            }

            public void setGoods_unused(String goods_unused) {
                this.goods_unused = goods_unused;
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
