/*
 * Holds one company's header fields (name, address, title picture) alongside one page of its
 * orders. count gives the number of pages, so a screen can tell whether more pages remain.
 */
package com.renreria.ylg.bean;

import java.util.List;

/**
 * One business company with a page of its orders (company/orderList).
 */
public class BusinessDetailListBean {
    /** The number of pages. */
    private int count;
    /**
     * The company fields sit in the same object as items, so every page that is read carries them
     * again.
     */
    private String company_name;
    private String address;
    private String title_pic;
    private List<ItemsBean> items;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTitle_pic() {
        return title_pic;
    }

    public void setTitle_pic(String title_pic) {
        this.title_pic = title_pic;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * One order: its number, the delivery person and their phone, and the order status. All are
     * Strings, so the status is shown and compared as text.
     */
    public static class ItemsBean {
        private String order_sn;
        private String delivery_man;
        private String delivery_mobile;
        private String order_status;

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public String getDelivery_man() {
            return delivery_man;
        }

        public void setDelivery_man(String delivery_man) {
            this.delivery_man = delivery_man;
        }

        public String getDelivery_mobile() {
            return delivery_mobile;
        }

        public void setDelivery_mobile(String delivery_mobile) {
            this.delivery_mobile = delivery_mobile;
        }

        public String getOrder_status() {
            return order_status;
        }

        public void setOrder_status(String order_status) {
            this.order_status = order_status;
        }
    }
}
