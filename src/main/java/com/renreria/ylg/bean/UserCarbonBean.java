/*
 * Holds the department list for the copy-to pickers under data.items. Each item pairs the server's
 * id, name and head count with two fields that the app sets itself. On a freshly read item
 * sortLetters is null and selected is false, because object fields start null and boolean fields
 * start false.
 */
package com.renreria.ylg.bean;

import java.util.List;

/**
 * The departments of the company, for the copy-to department pickers.
 */
public class UserCarbonBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ItemsBean> items;

        /**
         * Returns the stored list itself, not a copy, so sorting or editing it changes what every
         * holder of this bean sees. It is null when the reply has no items.
         */
        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public static class ItemsBean {
            private String department_id;
            private String department_name;
            /** Number of people, as text. */
            private String department_count;
            /** First letter for the index bar; set by the adapters. */
            private String sortLetters;
            /** Checked in a picker; local state. */
            private boolean selected;

            public String getDepartment_id() {
                return department_id;
            }

            public void setDepartment_id(String department_id) {
                this.department_id = department_id;
            }

            public String getDepartment_name() {
                return department_name;
            }

            public void setDepartment_name(String department_name) {
                this.department_name = department_name;
            }

            /**
             * The head count is text. Using it as a number needs a parse, which throws on null or
             * on text that is not a number.
             */
            public String getDepartment_count() {
                return department_count;
            }

            public void setDepartment_count(String department_count) {
                this.department_count = department_count;
            }

            public String getSortLetters() {
                return sortLetters;
            }

            public void setSortLetters(String sortLetters) {
                this.sortLetters = sortLetters;
            }

            /**
             * Pickers read and write this flag on the same item object, so a choice lasts only as
             * long as that object does.
             */
            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
