/*
 * Describes what a scanned code resolved to: a DataBean with the goods' id, name, picture, price,
 * batch number, production and validity dates, manufacturer, effect and coin, plus a list of
 * OrderGoodsBean lines, all values as strings. The three toString methods nest: ScanBean prints
 * its DataBean, whose output ends with the order_goods list, and List.toString prints each
 * OrderGoodsBean through its own toString, giving one line that shows the whole tree.
 */
package com.renreria.ylg.bean;

import java.util.List;

/**
 * What a scanned code stands for: the goods, its batch, and the order it came with.
 */
public class ScanBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * When data is null the output is ScanBean{data=null}; otherwise it embeds DataBean.toString.
     */
    @Override
    public String toString() {
        return "ScanBean{" +
                "data=" + data +
                '}';
    }

    public static class DataBean {
        private String code;
        private String goods_id;
        private String goods_name;
        private String goods_pic;
        /**
         * Price and coin are text; parse them before doing arithmetic, and allow for null.
         */
        private String goods_price;
        private String batch_no;
        private String production_date;
        private String valid_date;
        private String manufacturer;
        private String effect;
        private String coin;
        /**
         * The order lines that came with the scan; null until setOrder_goods is called.
         */
        private List<OrderGoodsBean> order_goods;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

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

        public String getGoods_pic() {
            return goods_pic;
        }

        public void setGoods_pic(String goods_pic) {
            this.goods_pic = goods_pic;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public String getBatch_no() {
            return batch_no;
        }

        public void setBatch_no(String batch_no) {
            this.batch_no = batch_no;
        }

        public String getProduction_date() {
            return production_date;
        }

        public void setProduction_date(String production_date) {
            this.production_date = production_date;
        }

        public String getValid_date() {
            return valid_date;
        }

        public void setValid_date(String valid_date) {
            this.valid_date = valid_date;
        }

        public String getManufacturer() {
            return manufacturer;
        }

        public void setManufacturer(String manufacturer) {
            this.manufacturer = manufacturer;
        }

        public String getEffect() {
            return effect;
        }

        public void setEffect(String effect) {
            this.effect = effect;
        }

        public String getCoin() {
            return coin;
        }

        public void setCoin(String coin) {
            this.coin = coin;
        }

        public List<OrderGoodsBean> getOrder_goods() {
            return order_goods;
        }

        public void setOrder_goods(List<OrderGoodsBean> order_goods) {
            this.order_goods = order_goods;
        }

        /**
         * Each string field is wrapped in single quotes while order_goods is not, so a null string
         * field prints as 'null' in quotes and a null list prints as order_goods=null. With only
         * code set to "c1" the result starts DataBean{code='c1', goods_id='null', and ends
         * order_goods=null}.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "code='" + code + '\'' +
                    ", goods_id='" + goods_id + '\'' +
                    ", goods_name='" + goods_name + '\'' +
                    ", goods_pic='" + goods_pic + '\'' +
                    ", goods_price='" + goods_price + '\'' +
                    ", batch_no='" + batch_no + '\'' +
                    ", production_date='" + production_date + '\'' +
                    ", valid_date='" + valid_date + '\'' +
                    ", manufacturer='" + manufacturer + '\'' +
                    ", effect='" + effect + '\'' +
                    ", coin='" + coin + '\'' +
                    ", order_goods=" + order_goods +
                    '}';
        }

        /**
         * One order line: the name and count of a good.
         */
        public static class OrderGoodsBean {
            private String goods_name;
            /**
             * goods_num is a string count, so it cannot be summed without parsing.
             */
            private String goods_num;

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

            /**
             * With goods_name "A" and goods_num "2" this returns OrderGoodsBean{goods_name='A',
             * goods_num='2'}; a list of two such lines prints them as [OrderGoodsBean{...},
             * OrderGoodsBean{...}].
             */
            @Override
            public String toString() {
                return "OrderGoodsBean{" +
                        "goods_name='" + goods_name + '\'' +
                        ", goods_num='" + goods_num + '\'' +
                        '}';
            }
        }
    }
}
