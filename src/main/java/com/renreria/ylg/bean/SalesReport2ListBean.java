/*
 * Wraps one list of ItemsBean report rows; the nested row type declares no fields or methods, so a
 * row holds no values.
 */
package com.renreria.ylg.bean;

import java.util.List;

/**
 * The leader's sales report (sales/report/leaderReport).
 */
public class SalesReport2ListBean {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean {
    }
}
