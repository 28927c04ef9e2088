package com.renreria.ylg.bean;

import java.util.List;

/**
 * The plans of one day on the calendar (sales/workPlan/timeList).
 */
public class JourneyDateListBean {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * One plan: its title and time, and the source_id its page is opened with.
     */
    public static class ItemsBean {
        private String source_id;
        private String title;
        private String time;

        public String getSource_id() {
            return source_id;
        }

        public void setSource_id(String source_id) {
            this.source_id = source_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
