/*
 * Models the coin account reply as a data node with five text totals, two int paging fields and a
 * list of item records. Each item holds an id, a type, a way, a status, an amount and a time, all
 * as strings. Nothing here parses or sums the amounts, so these classes never recompute a total
 * from the items.
 */
package com.renreria.ylg.bean.nwbean;

import java.util.List;

/**
 * The coin account (coin/list): the totals and one page of income and expense records.
 */
public class IncomeBean {

    /**
     * Null if the reply carries no data, so paging and totals must be read behind a null check.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /** Amounts come as text and are shown as they are. */
        private String total_coin;
        private String coin;
        private String total_unpaid;
        private String manager_unpaid;
        private String total_withdraw;
        /**
         * Paging counters default to 0 when absent; a reply without them reads as page 0 of 0, so
         * a loop such as while (current_page < total_page) would not run.
         */
        private int total_page;
        private int current_page;
        /**
         * Holds one page of items; setItems replaces the reference, so appending pages has to
         * happen in the caller's own list.
         */
        private List<ItemsBean> items;

        public String getTotal_coin() {
            return total_coin;
        }

        public void setTotal_coin(String total_coin) {
            this.total_coin = total_coin;
        }

        public String getCoin() {
            return coin;
        }

        public void setCoin(String coin) {
            this.coin = coin;
        }

        public String getTotal_unpaid() {
            return total_unpaid;
        }

        public void setTotal_unpaid(String total_unpaid) {
            this.total_unpaid = total_unpaid;
        }

        public String getManager_unpaid() {
            return manager_unpaid;
        }

        public void setManager_unpaid(String manager_unpaid) {
            this.manager_unpaid = manager_unpaid;
        }

        public String getTotal_withdraw() {
            return total_withdraw;
        }

        public void setTotal_withdraw(String total_withdraw) {
            this.total_withdraw = total_withdraw;
        }

        public int getTotal_page() {
            return total_page;
        }

        public void setTotal_page(int total_page) {
            this.total_page = total_page;
        }

        public int getCurrent_page() {
            return current_page;
        }

        public void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public static class ItemsBean {
            /**
             * Identifies one record; the list may hold the same id more than once, as nothing here
             * deduplicates.
             */
            private String coin_id;
            /** "0" expense, "1" income. */
            private String type;
            /** What the record was for: withdrawal, purchase, scan, refund, wage ... */
            private String way;
            /**
             * Status is free text, with no mapping in this class.
             */
            private String status;
            /**
             * The amount is text, for example "25.00"; summing it needs parsing, and the direction
             * comes from type, not from this field.
             */
            private String coin;
            private String time;

            public String getCoin_id() {
                return coin_id;
            }

            public void setCoin_id(String coin_id) {
                this.coin_id = coin_id;
            }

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

            public String getCoin() {
                return coin;
            }

            public void setCoin(String coin) {
                this.coin = coin;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }
    }
}
