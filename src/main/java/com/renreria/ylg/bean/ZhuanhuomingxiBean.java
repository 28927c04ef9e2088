/*
 * Models one page of the stock transfer history. The top level holds a status code and message,
 * and data holds a total and the page's entries, each with its kind, parties, time and goods
 * moved. The entry list sits at data.getData().getData(): the outer data is a DataBeanX, and the
 * inner one is the list. Every value is text except total.
 */
package com.renreria.ylg.bean;

import java.util.List;

/**
 * The stock transfer history (stock/seller/history), one page of it.
 */
public class ZhuanhuomingxiBean {
    private String code;
    private String message;
    private DataBeanX data;

    /**
     * This class does not interpret code; a null code means the reply had none.
     */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {
        private int total;
        private List<DataBean> data;

        /**
         * total is an int, so a missing value reads as 0 and cannot be told apart from a real
         * zero.
         */
        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * This field shares its name with the outer field but holds a list of DataBean, one per
         * transfer.
         */
        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {
            private String type;
            private String type_path;
            private String order_sn;
            private String relate_phone;
            private String relate_name;
            private String operate_time;
            private List<GoodsBean> goods;

            /**
             * type and type_path are two separate texts describing the entry's kind; neither is
             * mapped to a fixed set here.
             */
            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getType_path() {
                return type_path;
            }

            public void setType_path(String type_path) {
                this.type_path = type_path;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public void setOrder_sn(String order_sn) {
                this.order_sn = order_sn;
            }

            public String getRelate_phone() {
                return relate_phone;
            }

            public void setRelate_phone(String relate_phone) {
                this.relate_phone = relate_phone;
            }

            public String getRelate_name() {
                return relate_name;
            }

            public void setRelate_name(String relate_name) {
                this.relate_name = relate_name;
            }

            public String getOperate_time() {
                return operate_time;
            }

            public void setOperate_time(String operate_time) {
                this.operate_time = operate_time;
            }

            /**
             * goods is a list per entry, so one transfer can carry several lines of goods, each
             * with a name and a count.
             */
            public List<GoodsBean> getGoods() {
                return goods;
            }

            public void setGoods(List<GoodsBean> goods) {
                this.goods = goods;
            }

            public static class GoodsBean {
                private String goods_name;
                private String goods_num;

                public String getGoods_name() {
                    return goods_name;
                }

                public void setGoods_name(String goods_name) {
                    this.goods_name = goods_name;
                }

                /**
                 * The count is text, so summing counts needs a parse that throws on null or on
                 * non-numbers.
                 */
                public String getGoods_num() {
                    return goods_num;
                }

                public void setGoods_num(String goods_num) {
                    this.goods_num = goods_num;
                }
            }
        }
    }
}
