/*
 * Models the offices under one terminal: DataBean carries a list of ItemBean. Each item has the
 * office id and name from the reply, plus two fields the list screen keeps for itself.
 */
package com.renreria.ylg.bean.nwbean;

import java.util.List;

/**
 * The offices (departments) under a terminal, for Choose_OfficeActivity.
 */
public class SubDepartment {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ItemBean> item;

        public List<ItemBean> getItem() {
            return item;
        }

        public void setItem(List<ItemBean> item) {
            this.item = item;
        }

        public static class ItemBean {
            private String department_id;
            private String name;
            /** First letter for the index bar; set by the adapter. */
            private String sortLetters;
            /** Checked in the list; local state. */
            private boolean selected;

            public String getDepartment_id() {
                return department_id;
            }

            public void setDepartment_id(String department_id) {
                this.department_id = department_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * Returns null before a first letter has been assigned, so any sort or grouping by it
             * must handle null.
             */
            public String getSortLetters() {
                return sortLetters;
            }

            public void setSortLetters(String sortLetters) {
                this.sortLetters = sortLetters;
            }

            /**
             * A fresh ItemBean starts unselected because a boolean field defaults to false.
             * Selection lives on the item, so replacing the list with newly built items drops
             * every check.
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
