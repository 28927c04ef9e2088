/*
 * Holds one list of goods, each item just an id and a title with plain accessors.
 */
package com.renreria.ylg.bean;

import java.util.List;

/**
 * The goods the seller sells (sales/report/salesGoods), or those of a leader's sellers
 * (sales/report/getGoods).
 */
public class DrugListBean {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * Static nested, so an item holds no link to the list bean and can be built or kept on its
     * own. goods_id and goods_title are set independently.
     */
    public static class ItemsBean {
        private String goods_id;
        private String goods_title;

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_title() {
            return goods_title;
        }

        public void setGoods_title(String goods_title) {
            this.goods_title = goods_title;
        }
    }
}
