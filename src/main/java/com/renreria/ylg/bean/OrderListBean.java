package com.renreria.ylg.bean;

import java.io.Serializable;
import java.util.List;

/**
 * An order list page as a flat list of items. Only its item type is used, by
 * WaitPayAdapter.updateData.
 */
public class OrderListBean implements Serializable {

    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean implements Serializable {
        private String order_sn;

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }
    }
}
