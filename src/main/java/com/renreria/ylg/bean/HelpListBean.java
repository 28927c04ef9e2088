/*
 * Holds a help page's titles and its page count with plain accessors.
 */
package com.renreria.ylg.bean;

import java.util.List;

/**
 * One page of the help centre's items (common/help/list), with the number of pages.
 */
public class HelpListBean {

    /**
     * An int that defaults to 0 when never set, which cannot be told apart from a reply reporting
     * no pages.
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
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
