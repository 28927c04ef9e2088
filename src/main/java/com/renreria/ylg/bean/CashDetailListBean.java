/*
 * Holds one page of withdrawal records plus the total page count. A list can load page after page
 * until it reaches pageCount.
 */
package com.renreria.ylg.bean;

import java.util.List;

/**
 * One page of the withdrawal records (account/withdrawList), with the number of pages.
 */
public class CashDetailListBean {

    private int pageCount;
    private List<ItemsBean> items;

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * One withdrawal: id, amount, status and creation time. money and status are Strings, so
     * amounts must be parsed before any sum (e.g. "12.50" to 12.5), and status is compared as
     * text.
     */
    public static class ItemsBean {
        private String cash_id;
        private String money;
        private String status;
        private String created_at;

        public String getCash_id() {
            return cash_id;
        }

        public void setCash_id(String cash_id) {
            this.cash_id = cash_id;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }
    }
}
