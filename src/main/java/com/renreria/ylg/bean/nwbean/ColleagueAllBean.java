/*
 * Models the full colleague list for the copy-to pickers: data.user.user is a list of people and
 * data.framework a list of departments, each with an id and a name. Every class here implements
 * Serializable, so the whole tree can go through Java serialization as one object. Each person
 * also carries two local fields, an index letter and a checked flag, which start as null and false
 * on a fresh object.
 */
package com.renreria.ylg.bean.nwbean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * All colleagues of the company (workCopeUser/seller/listAll): the people under data.user.user,
 * and the departments under data.framework.
 */
public class ColleagueAllBean implements Serializable {
    /**
     * No serialVersionUID is declared, so Java derives one from each class's shape. Adding or
     * renaming a field therefore makes earlier serialized copies unreadable.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private UserBeanX user;
        /**
         * This field is declared as List, an interface. It serializes only if the list object
         * stored in it is itself serializable, which ArrayList is.
         */
        private List<FrameworkBean> framework;

        public UserBeanX getUser() {
            return user;
        }

        public void setUser(UserBeanX user) {
            this.user = user;
        }

        public List<FrameworkBean> getFramework() {
            return framework;
        }

        public void setFramework(List<FrameworkBean> framework) {
            this.framework = framework;
        }

        public static class UserBeanX implements Serializable {
            /**
             * This field is declared as the concrete ArrayList, which is serializable. Its getter
             * hands back that same list, so edits made by a picker show up in this bean.
             */
            private ArrayList<UserBean> user;

            public ArrayList<UserBean> getUser() {
                return user;
            }

            public void setUser(ArrayList<UserBean> user) {
                this.user = user;
            }

            /**
             * A person is reached through getData().getUser().getUser(), and any link on that path
             * is null if the reply omits it.
             */
            public static class UserBean implements Serializable {
                private String user_id;
                private String name;
                private String head_img;
                /** First letter for the index bar; set by the adapters, not sent by the server. */
                private String sortLetters;
                /** Checked in a picker; local state. */
                private boolean selected;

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

                public String getHead_img() {
                    return head_img;
                }

                public void setHead_img(String head_img) {
                    this.head_img = head_img;
                }

                public String getSortLetters() {
                    return sortLetters;
                }

                public void setSortLetters(String sortLetters) {
                    this.sortLetters = sortLetters;
                }

                public boolean isSelected() {
                    return selected;
                }

                public void setSelected(boolean selected) {
                    this.selected = selected;
                }
            }
        }

        public static class FrameworkBean implements Serializable {
            /**
             * Departments here use framework_id, while people use user_id; the key differs from
             * the department_id that UserCarbonBean uses.
             */
            private String framework_id;
            private String name;

            public String getFramework_id() {
                return framework_id;
            }

            public void setFramework_id(String framework_id) {
                this.framework_id = framework_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
