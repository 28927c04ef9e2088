/*
 * Holds a copy-to selection as a summary message plus a CopyBean. The CopyBean names the whole
 * company, the user's department and the user, and lists colleagues and departments; any part may
 * be left unset. Every class here implements Serializable so the bean can be stored and passed as
 * an extra, and each overrides toString to print all its fields for logging.
 */
package com.renreria.ylg.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The copy-to selection of the range chooser: who is picked (copy) and the summary text
 * (message). Saved with SPUtil.putBean under "choose_submit_bean" and handed back as the
 * "choose_submit_bean" extra, so it and its parts are Serializable. gson writes copy as the
 * "copys" JSON sent to the server and the web pages.
 */
public class ChooseSubmitBean implements Serializable {
    /**
     * Travels with the bean in storage and in the extra, but only copy is turned into the copys
     * JSON.
     */
    private String message;
    private CopyBean copy;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public CopyBean getCopy() {
        return copy;
    }

    public void setCopy(CopyBean copy) {
        this.copy = copy;
    }

    @Override
    public String toString() {
        // Prints copy through CopyBean.toString, so one log line shows the whole selection down to
        // each colleague.
        return "ChooseSubmitBean{" +
                "message='" + message + '\'' +
                ", copy=" + copy +
                '}';
    }

    public static class CopyBean implements Serializable {
        /** the whole company, or null */
        private CompanyBean company;
        /** the user's own department, or null */
        private MyDepartmentBean my_department;
        /** the user alone, or null */
        private MeBean me;
        /**
         * The name colleage is kept as spelled because gson uses field names as JSON keys, and
         * renaming it would change the key. The list set here must itself be serializable, such as
         * an ArrayList, or storing the bean fails with NotSerializableException.
         */
        private List<ColleageBean> colleage;
        /**
         * Follows the same serializable-list rule as colleage. Each entry holds a department id
         * and title as Strings.
         */
        private List<DepartmentBean> department;

        public CompanyBean getCompany() {
            return company;
        }

        public void setCompany(CompanyBean company) {
            this.company = company;
        }

        public MyDepartmentBean getMy_department() {
            return my_department;
        }

        public void setMy_department(MyDepartmentBean my_department) {
            this.my_department = my_department;
        }

        public MeBean getMe() {
            return me;
        }

        public void setMe(MeBean me) {
            this.me = me;
        }

        public List<ColleageBean> getColleage() {
            return colleage;
        }

        public void setColleage(List<ColleageBean> colleage) {
            this.colleage = colleage;
        }

        public List<DepartmentBean> getDepartment() {
            return department;
        }

        public void setDepartment(List<DepartmentBean> department) {
            this.department = department;
        }

        @Override
        public String toString() {
            // Null parts print as "null", and lists print element by element through each bean's
            // toString.
            return "CopyBean{" +
                    "company=" + company +
                    ", my_department=" + my_department +
                    ", me=" + me +
                    ", colleage=" + colleage +
                    ", department=" + department +
                    '}';
        }

        /**
         * other_id and title are Strings. With gson's default settings, a null company is left out
         * of the copys JSON rather than written as null.
         */
        public static class CompanyBean implements Serializable {
            private String other_id;
            private String title;

            public String getOther_id() {
                return other_id;
            }

            public void setOther_id(String other_id) {
                this.other_id = other_id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            @Override
            public String toString() {
                return "CompanyBean{" +
                        "other_id='" + other_id + '\'' +
                        ", title='" + title + '\'' +
                        '}';
            }
        }

        /**
         * Has the same two fields as DepartmentBean, but is a separate type. Moving a department
         * between my_department and the department list means copying department_id and title into
         * a new object.
         */
        public static class MyDepartmentBean implements Serializable {
            private String department_id;
            private String title;

            public String getDepartment_id() {
                return department_id;
            }

            public void setDepartment_id(String department_id) {
                this.department_id = department_id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            @Override
            public String toString() {
                return "MyDepartmentBean{" +
                        "department_id='" + department_id + '\'' +
                        ", title='" + title + '\'' +
                        '}';
            }
        }

        /**
         * Has the same shape as CompanyBean (other_id and title) but is stored under the me key.
         */
        public static class MeBean implements Serializable {
            private String other_id;
            private String title;

            public String getOther_id() {
                return other_id;
            }

            public void setOther_id(String other_id) {
                this.other_id = other_id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            @Override
            public String toString() {
                return "MeBean{" +
                        "other_id='" + other_id + '\'' +
                        ", title='" + title + '\'' +
                        '}';
            }
        }

        /**
         * One picked colleague: user id, real name and avatar, all as Strings.
         */
        public static class ColleageBean implements Serializable {
            private String user_id;
            private String realname;
            private String avatar;

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getRealname() {
                return realname;
            }

            public void setRealname(String realname) {
                this.realname = realname;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            @Override
            public String toString() {
                return "ColleageBean{" +
                        "user_id='" + user_id + '\'' +
                        ", realname='" + realname + '\'' +
                        ", avatar='" + avatar + '\'' +
                        '}';
            }
        }

        /**
         * One department from the picked list, kept apart from my_department, which holds the
         * user's own.
         */
        public static class DepartmentBean implements Serializable {
            private String department_id;
            private String title;

            public String getDepartment_id() {
                return department_id;
            }

            public void setDepartment_id(String department_id) {
                this.department_id = department_id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            @Override
            public String toString() {
                return "DepartmentBean{" +
                        "department_id='" + department_id + '\'' +
                        ", title='" + title + '\'' +
                        '}';
            }
        }
    }
}
