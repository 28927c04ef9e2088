/*
 * Holds a list of tags, each a string tag_id and tag_title.
 */
package com.renreria.ylg.bean;

import java.util.List;

/**
 * The disease tags of the seller's patients (sales/patient/salesTags).
 */
public class SicknessListBean {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean {
        /**
         * tag_id is a string, so compare it with equals. Both fields stay null until set, so a
         * label built from tag_title must handle null.
         */
        private String tag_id;
        private String tag_title;

        public String getTag_id() {
            return tag_id;
        }

        public void setTag_id(String tag_id) {
            this.tag_id = tag_id;
        }

        public String getTag_title() {
            return tag_title;
        }

        public void setTag_title(String tag_title) {
            this.tag_title = tag_title;
        }
    }
}
