/*
 * Models one entry of the coin income list under data. A single flat class carries the fields of
 * every kind of entry: withdrawal details such as card number, bank and progress steps; order
 * details such as order number, order time and goods; and a goods code and name. Which fields are
 * filled depends on the entry, and those the reply leaves out stay null, so a screen reads only
 * the fields for the kind at hand. Every value, the coin amount included, is text.
 */
package com.renreria.ylg.bean.nwbean;

import java.util.List;

/**
 * One entry of the coin income list: a withdrawal, an order reward or a scan reward.
 */
public class CoinDetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String type;
        private String way;
        private String status;
        private String coin;
        private String name;
        private String card_no;
        private String bank_name;
        private String time;
        private String remark;
        private String order_sn;
        private String order_time;
        private List<GoodsBean> goods;
        private String goods_code;
        private String goods_name;
        private String relation_name;
        /** The steps of a withdrawal, each with its time. */
        private List<ProgreeBean> progree;

        /**
         * type, way and status are raw codes held as text; nothing here maps them to a kind or a
         * label.
         */
        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getWay() {
            return way;
        }

        public void setWay(String way) {
            this.way = way;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * coin is text, so arithmetic on it needs a parse, and a null or non-number string makes
         * that parse fail.
         */
        public String getCoin() {
            return coin;
        }

        public void setCoin(String coin) {
            this.coin = coin;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCard_no() {
            return card_no;
        }

        public void setCard_no(String card_no) {
            this.card_no = card_no;
        }

        public String getBank_name() {
            return bank_name;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }

        /**
         * time and order_time are separate strings. They are not parsed into dates here, so their
         * format is whatever the reply sends.
         */
        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public String getOrder_time() {
            return order_time;
        }

        public void setOrder_time(String order_time) {
            this.order_time = order_time;
        }

        /**
         * goods is a list of name and count pairs, while goods_code and goods_name are single
         * values on the entry itself; the two are separate fields.
         */
        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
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

        public String getRelation_name() {
            return relation_name;
        }

        public void setRelation_name(String relation_name) {
            this.relation_name = relation_name;
        }

        /**
         * Returns the list as given, one element per step in the reply's order. Each step carries
         * only a time and no label.
         */
        public List<ProgreeBean> getProgree() {
            return progree;
        }

        public void setProgree(List<ProgreeBean> progree) {
            this.progree = progree;
        }

        public static class GoodsBean {
            private String name;
            private String num;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * num is a count kept as text.
             */
            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }
        }

        /**
         * Each step holds only a time, so any name for a step has to come from its position in the
         * list.
         */
        public static class ProgreeBean {
            private String time;

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }
    }
}
