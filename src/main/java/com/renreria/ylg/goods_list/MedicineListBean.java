/*
 * Holds one page of the goods list: an outer object whose data member carries the page numbers
 * and, again under the name data, the list of goods rows. Only getters and setters, with no
 * checks, so members the response lacks stay 0 for the ints and null for the rest.
 */
package com.renreria.ylg.goods_list;

import java.util.List;

/**
 * The seller's goods list (goods/seller/list), one page of it: the page numbers and the goods.
 */
public class MedicineListBean {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {
        /**
         * Nothing here ties current to total or to the size of the goods list.
         */
        private int total;
        private int current;
        /**
         * Returned by reference, and null when the page carried no list, so callers check before
         * iterating.
         */
        private List<DataBean> data;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getCurrent() {
            return current;
        }

        public void setCurrent(int current) {
            this.current = current;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {
            private String goods_id;
            private String name;
            /**
             * Price, market price and stock count are kept as text; any arithmetic or comparison
             * needs the caller to parse them and to handle null or non-numeric values.
             */
            private String price;
            private String market_price;
            private String stock_num;
            private String pic_url;
            private String is_income_policy;

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getMarket_price() {
                return market_price;
            }

            public void setMarket_price(String market_price) {
                this.market_price = market_price;
            }

            public String getStock_num() {
                return stock_num;
            }

            public void setStock_num(String stock_num) {
                this.stock_num = stock_num;
            }

            public String getPic_url() {
                return pic_url;
            }

            public void setPic_url(String pic_url) {
                this.pic_url = pic_url;
            }

            public String getIs_income_policy() {
                return is_income_policy;
            }

            public void setIs_income_policy(String is_income_policy) {
                this.is_income_policy = is_income_policy;
            }
        }
    }
}
