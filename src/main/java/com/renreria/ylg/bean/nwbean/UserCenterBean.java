/*
 * Represents a colleague's card: DataBean carries two parts side by side. UserBean has the
 * person's name, head image, phone, department and job, and OfficeBean has three activity counts.
 * Either part may be null until set, so each is checked before it is read.
 */
package com.renreria.ylg.bean.nwbean;

/**
 * The card of a colleague: the person and the counts of their logs, sign-ins and approvals.
 */
public class UserCenterBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private UserBean user;
        /**
         * office is a sibling of user rather than part of it, so the counts stay reachable through
         * getOffice even when user is null.
         */
        private OfficeBean office;

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public OfficeBean getOffice() {
            return office;
        }

        public void setOffice(OfficeBean office) {
            this.office = office;
        }

        public static class UserBean {
            private String user_name;
            /**
             * Named user_head_img here, while the colleague classes use head_img, so copying
             * between them means mapping the names by hand.
             */
            private String user_head_img;
            private String phone;
            private String department;
            private String job;

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public String getUser_head_img() {
                return user_head_img;
            }

            public void setUser_head_img(String user_head_img) {
                this.user_head_img = user_head_img;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getDepartment() {
                return department;
            }

            public void setDepartment(String department) {
                this.department = department;
            }

            public String getJob() {
                return job;
            }

            public void setJob(String job) {
                this.job = job;
            }
        }

        /**
         * The counts are Strings, not ints, so showing them needs no conversion but comparing or
         * adding them does. For example, Integer.parseInt("12") gives 12, while a null or empty
         * value throws NumberFormatException.
         */
        public static class OfficeBean {
            private String work_log_count;
            private String work_register_count;
            private String work_application_count;

            public String getWork_log_count() {
                return work_log_count;
            }

            public void setWork_log_count(String work_log_count) {
                this.work_log_count = work_log_count;
            }

            public String getWork_register_count() {
                return work_register_count;
            }

            public void setWork_register_count(String work_register_count) {
                this.work_register_count = work_register_count;
            }

            public String getWork_application_count() {
                return work_application_count;
            }

            public void setWork_application_count(String work_application_count) {
                this.work_application_count = work_application_count;
            }
        }
    }
}
