/*
 * Wraps two lists of recent copy targets under one data object: CopyFrameworkBean rows for
 * departments and CopyUserBean rows for people. Each row also carries a selected flag that starts
 * false and changes only through setSelected, so a picker can keep its checked state on the same
 * objects it shows. Reading goes getData, then getCopy_framework or getCopy_user, then getItems,
 * and any of those steps returns null if that part was never set.
 */
package com.renreria.ylg.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The recently used copy-to targets: the company, own department or self and other departments
 * (copy_framework), and colleagues (copy_user).
 */
public class RecentBean {
    /**
     * Top-level holder; both lists sit one level below it, so a null data means neither list is
     * available.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private CopyFrameworkBean copy_framework;
        private CopyUserBean copy_user;

        public CopyFrameworkBean getCopy_framework() {
            return copy_framework;
        }

        public void setCopy_framework(CopyFrameworkBean copy_framework) {
            this.copy_framework = copy_framework;
        }

        public CopyUserBean getCopy_user() {
            return copy_user;
        }

        public void setCopy_user(CopyUserBean copy_user) {
            this.copy_user = copy_user;
        }

        public static class CopyFrameworkBean {
            /**
             * Typed as List, while the colleague list below is typed as ArrayList; the two are not
             * interchangeable in method signatures.
             */
            private List<ItemsBean> items;

            public List<ItemsBean> getItems() {
                return items;
            }

            public void setItems(List<ItemsBean> items) {
                this.items = items;
            }

            public static class ItemsBean {
                private String department_id;
                private String department_name;
                /**
                 * department_count is kept as text; convert it before using it as a number.
                 */
                private String department_count;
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

                public String getDepartment_count() {
                    return department_count;
                }

                public void setDepartment_count(String department_count) {
                    this.department_count = department_count;
                }

                public boolean isSelected() {
                    return selected;
                }

                /**
                 * Only changes this object; since getItems returns the stored list, a flag set on
                 * an item taken from that list is seen by any later reader of the same bean.
                 */
                public void setSelected(boolean selected) {
                    this.selected = selected;
                }
            }
        }

        public static class CopyUserBean {
            /**
             * Declared as ArrayList rather than List, so setItems accepts only an ArrayList and
             * callers get the concrete type back; widening to List would change both method
             * signatures.
             */
            private ArrayList<ItemsBeanX> items;

            public ArrayList<ItemsBeanX> getItems() {
                return items;
            }

            public void setItems(ArrayList<ItemsBeanX> items) {
                this.items = items;
            }

            /**
             * A colleague row with an id, two name fields (user_name and name, stored separately
             * and never derived from each other), an avatar in head_img and a framework_name.
             */
            public static class ItemsBeanX {
                private String user_id;
                private String user_name;
                private String name;
                private String head_img;
                private String framework_name;
                /** Checked in a picker; local state. */
                private boolean selected;

                public String getUser_id() {
                    return user_id;
                }

                public void setUser_id(String user_id) {
                    this.user_id = user_id;
                }

                public String getUser_name() {
                    return user_name;
                }

                public void setUser_name(String user_name) {
                    this.user_name = user_name;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getHead_img() {
                    return head_img;
                }

                public void setHead_img(String head_img) {
                    this.head_img = head_img;
                }

                public String getFramework_name() {
                    return framework_name;
                }

                public void setFramework_name(String framework_name) {
                    this.framework_name = framework_name;
                }

                public boolean isSelected() {
                    return selected;
                }

                public void setSelected(boolean selected) {
                    this.selected = selected;
                }
            }
        }
    }
}
