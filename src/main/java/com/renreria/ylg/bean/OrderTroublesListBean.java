/*
 * Holds one page of problem orders and a count. Each order is a flat set of text fields with plain
 * accessors and no logic.
 */
package com.renreria.ylg.bean;

import java.util.List;

/**
 * A company's problem orders (sales/company/questionOrderList), one page of them.
 */
public class OrderTroublesListBean {
    /**
     * An int that reads 0 when never set. Nothing here ties it to the size of items.
     */
    private int count;
    private List<ItemsBean> items;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean {
        private String consignee;
        private String mobile;
        /**
         * Text, not a number, so summing counts across orders means parsing each one, for example
         * '3' and '2' to 5.
         */
        private String goods_count;
        private String order_sn;
        private String address;
        /**
         * The status is kept only as a label, with no code beside it, so status checks on this
         * bean can only compare text.
         */
        private String order_status_title;
        /**
         * May be null when no remark was given.
         */
        private String deliver_remark;

        public String getConsignee() {
            return consignee;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getGoods_count() {
            return goods_count;
        }

        public void setGoods_count(String goods_count) {
            this.goods_count = goods_count;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getOrder_status_title() {
            return order_status_title;
        }

        public void setOrder_status_title(String order_status_title) {
            this.order_status_title = order_status_title;
        }

        public String getDeliver_remark() {
            return deliver_remark;
        }

        public void setDeliver_remark(String deliver_remark) {
            this.deliver_remark = deliver_remark;
        }
    }
}
