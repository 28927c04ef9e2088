package com.renreria.ylg.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The cities a seller works in, offered as a list filter (passed on in an Intent).
 */
public class SalesCityBean implements Serializable {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean implements Serializable {
        private String city_id;
        private String city_title;

        public String getCity_id() {
            return city_id;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public String getCity_title() {
            return city_title;
        }

        public void setCity_title(String city_title) {
            this.city_title = city_title;
        }
    }
}
