/*
 * Models the default copy-to targets of a field sign-in, reached as data.cope: a list of
 * colleagues and a list of departments, kept side by side. Each getter returns the stored object
 * and each setter replaces it, with no copying or checks. A reader walks data, then cope, then
 * each list, and any of these is null when the reply leaves it out.
 */
package com.renreria.ylg.bean;

import java.util.List;

/**
 * The people and departments a field sign-in is copied to by default (the user's superiors).
 */
public class WorkFlowBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * cope is the only content of data; both target lists hang from it.
         */
        private CopeBean cope;

        public CopeBean getCope() {
            return cope;
        }

        public void setCope(CopeBean cope) {
            this.cope = cope;
        }

        public static class CopeBean {
            /**
             * Colleague and department targets are separate lists with separate item types, so ids
             * have to be gathered from each list on its own.
             */
            private List<ColleagueIdItemsBean> colleague_id_items;
            private List<DepartmentIdItemsBean> department_id_items;

            public List<ColleagueIdItemsBean> getColleague_id_items() {
                return colleague_id_items;
            }

            public void setColleague_id_items(List<ColleagueIdItemsBean> colleague_id_items) {
                this.colleague_id_items = colleague_id_items;
            }

            public List<DepartmentIdItemsBean> getDepartment_id_items() {
                return department_id_items;
            }

            public void setDepartment_id_items(List<DepartmentIdItemsBean> department_id_items) {
                this.department_id_items = department_id_items;
            }

            public static class ColleagueIdItemsBean {
                private String user_id;
                /**
                 * user_name and name are two distinct fields. Which one a screen shows is up to
                 * the caller, and either may be null.
                 */
                private String user_name;
                private String name;
                private String head_img;
                /**
                 * The framework name is plain text next to the person; no id for that framework
                 * comes with it.
                 */
                private String framework_name;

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
            }

            /**
             * This class has the same three fields as UserCarbonBean.DataBean.ItemsBean but is a
             * separate type without sortLetters or selected. Items from one list therefore cannot
             * be passed where the other type is expected.
             */
            public static class DepartmentIdItemsBean {
                private String department_id;
                private String department_name;
                private String department_count;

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
                 * The head count is text, so turning it into a number needs a parse, which fails
                 * on null or on non-digits.
                 */
                public String getDepartment_count() {
                    return department_count;
                }

                public void setDepartment_count(String department_count) {
                    this.department_count = department_count;
                }
            }
        }
    }
}
