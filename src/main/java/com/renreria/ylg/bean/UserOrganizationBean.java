/*
 * Models one level of the company tree as two lists under data: child departments, each an id and
 * a name, and people, each an id, a name and a head image. The classes only nest and carry values;
 * no method filters, sorts or links the two lists. Any branch the reply omits (data, department,
 * user or their items) is null, so a reader checks each step before looping.
 */
package com.renreria.ylg.bean;

import java.util.List;

/**
 * One level of the company structure (personnelRelation/seller/organization): the department's
 * sub-departments under data.department.items and its people under data.user.items.
 */
public class UserOrganizationBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private DepartmentBean department;
        /**
         * Despite its name, this field holds a list of people, not a single user.
         */
        private UserBean user;

        public DepartmentBean getDepartment() {
            return department;
        }

        public void setDepartment(DepartmentBean department) {
            this.department = department;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public static class DepartmentBean {
            private List<ItemsBean> items;

            /**
             * Returns the held list, not a copy. It is null if the reply had no departments at
             * this level.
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
            }
        }

        public static class UserBean {
            /**
             * ItemsBeanX is a separate class from DepartmentBean.ItemsBean. The two share no
             * fields, so one cannot stand in for the other.
             */
            private List<ItemsBeanX> items;

            public List<ItemsBeanX> getItems() {
                return items;
            }

            public void setItems(List<ItemsBeanX> items) {
                this.items = items;
            }

            public static class ItemsBeanX {
                private String user_id;
                private String name;
                private String head_img;

                public String getUser_id() {
                    return user_id;
                }

                public void setUser_id(String user_id) {
                    this.user_id = user_id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                /**
                 * The image reference is plain text and is null when the reply omits it.
                 */
                public String getHead_img() {
                    return head_img;
                }

                public void setHead_img(String head_img) {
                    this.head_img = head_img;
                }
            }
        }
    }
}
