package com.renreria.ylg.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's shares (sales/sales/shareList): the page count and the shares.
 */
public class ShareListBean {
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

    /**
     * One share; passed to ShareDetailActivity as the "share_bean" extra.
     */
    public static class ItemsBean implements Serializable {
        private String share_id;
        private String share_content;

        public String getShare_id() {
            return share_id;
        }

        public void setShare_id(String share_id) {
            this.share_id = share_id;
        }

        public String getShare_content() {
            return share_content;
        }

        public void setShare_content(String share_content) {
            this.share_content = share_content;
        }
    }
}
