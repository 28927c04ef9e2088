/*
 * Holds one page of articles: an int count and a list of items, each with a title, a title_pic and
 * a url, all strings.
 */
package com.renreria.ylg.bean;

import java.util.List;

/**
 * One page of a study garden category's articles (common/article/list).
 */
public class StudyGardenListBean {
    /** The number of pages. */
    private int count;
    /**
     * Null until setItems runs; getItems returns this list itself rather than a copy.
     */
    private List<ItemsBean> items;

    /**
     * Returns 0 when count was never set.
     */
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
        /**
         * title_pic and url are plain strings; nothing here checks that they hold well-formed
         * addresses.
         */
        private String title;
        private String title_pic;
        /** The article's page. */
        private String url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle_pic() {
            return title_pic;
        }

        public void setTitle_pic(String title_pic) {
            this.title_pic = title_pic;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
