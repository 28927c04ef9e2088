package com.renreria.ylg.bean.nwbean;

import java.io.Serializable;

/**
 * The search history: each ItemsBean is one keyword. The list is saved with SPUtil.putBean
 * under "history", so ItemsBean is Serializable.
 */
public class WorkSearchBean implements Serializable {

    public static class ItemsBean implements Serializable {
        private String goods_title;

        public String getGoods_title() {
            return goods_title;
        }

        public void setGoods_title(String goods_title) {
            this.goods_title = goods_title;
        }
    }
}
