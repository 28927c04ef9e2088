/*
 * Holds a page of journeys and the page count, with plain accessors and no logic.
 */
package com.renreria.ylg.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's journeys (sales/sales/travelList): the page count and the journeys.
 */
public class JourneyListBean {
    /**
     * Defaults to 0 when never set, which reads the same as a reply with no pages at all.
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

    /**
     * One journey; passed to JourneyDetailActivity as the "journey_bean" extra.
     */
    public static class ItemsBean implements Serializable {
        /**
         * The item is Serializable and all its fields are Strings, so it can be written whole into
         * the extra. Adding a field of a non-serializable type here would make that fail.
         */
        private String travel_id;
        private String travel_content;
        /**
         * travel_date is text, not a date type. Its format is whatever was given, so sorting or
         * comparing journeys must parse it.
         */
        private String travel_date;

        public String getTravel_id() {
            return travel_id;
        }

        public void setTravel_id(String travel_id) {
            this.travel_id = travel_id;
        }

        public String getTravel_content() {
            return travel_content;
        }

        public void setTravel_content(String travel_content) {
            this.travel_content = travel_content;
        }

        public String getTravel_date() {
            return travel_date;
        }

        public void setTravel_date(String travel_date) {
            this.travel_date = travel_date;
        }
    }
}
