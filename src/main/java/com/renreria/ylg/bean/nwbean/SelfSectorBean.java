/*
 * Describes one department's contents through two independent lists in DataBean: user for the
 * people directly in it and framework for its sub-departments. A screen showing both reads the two
 * lists separately, and either may be null until set.
 */
package com.renreria.ylg.bean.nwbean;

import java.io.Serializable;
import java.util.List;

/**
 * One department's people and sub-departments (workCopeUser/seller/addressBook, status 3). A
 * sub-department is handed to Phone_self_Activity as the "log_bean" extra, so it is Serializable.
 */
public class SelfSectorBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<UserBean> user;
        private List<FrameworkBean> framework;

        public List<UserBean> getUser() {
            return user;
        }

        public void setUser(List<UserBean> user) {
            this.user = user;
        }

        public List<FrameworkBean> getFramework() {
            return framework;
        }

        public void setFramework(List<FrameworkBean> framework) {
            this.framework = framework;
        }

        /**
         * Not Serializable, unlike FrameworkBean, so a person from this list cannot be put into a
         * Serializable extra or stream as is. Only id, name and head image are available here.
         */
        public static class UserBean {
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

            public String getHead_img() {
                return head_img;
            }

            public void setHead_img(String head_img) {
                this.head_img = head_img;
            }
        }

        /**
         * Has the same two fields as PhoneBookDepart.DataBean.ItemBean but is a separate class, so
         * one cannot be cast to the other. Code handling both levels must copy framework_id and
         * name across.
         */
        public static class FrameworkBean implements Serializable {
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
