package com.renreria.ylg.util.jstojava;

import com.renreria.ylg.greendao.ItemsBean;

import java.util.List;

/**
 * One page of the work circle list as the server returns it:
 * {"data": {"total": pages, "current": page, "items": [...]}}.
 */
public class WorkAllLists {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /** Number of pages. */
        private int total;
        /** The page this reply holds, from 1. */
        private int current;
        private List<ItemsBean> items;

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

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }
    }
}
