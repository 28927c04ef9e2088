/*
 * Holds a parsed department reply as a tree: the root wraps a data node, which splits into a
 * department node and an office node. The department node has the leader's name and phone, the
 * head count and a lead flag; the office node has three counts. Every leaf value is a string, so
 * counts arrive as text and must be parsed by whoever needs numbers. Nothing is computed here, and
 * each field is null until its setter runs.
 */
package com.renreria.ylg.bean.nwbean;

/**
 * One department's centre (workAll/seller/departmentIndex): its leader, head count and the
 * office counts of logs, approvals and field work.
 */
public class DepartMentBean {
    /**
     * Null when the reply has no data object; callers reading getData().getDepartment() must check
     * each level, since no default node is created.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private DepartmentBean department;
        private OfficeBean office;

        public DepartmentBean getDepartment() {
            return department;
        }

        public void setDepartment(DepartmentBean department) {
            this.department = department;
        }

        public OfficeBean getOffice() {
            return office;
        }

        public void setOffice(OfficeBean office) {
            this.office = office;
        }

        public static class DepartmentBean {
            /**
             * Field names keep the reply's snake_case keys; a mapper that binds by property name
             * relies on these exact names and the matching get/set pair, so renaming either
             * detaches the value.
             */
            private String department_name;
            private String user_name;
            private String user_phone;
            /**
             * Head count stored as text, for example "12"; turning it into a number needs
             * Integer.parseInt and a guard for null or non-numeric input.
             */
            private String user_count;
            private String work_log_is_lead;

            public String getDepartment_name() {
                return department_name;
            }

            public void setDepartment_name(String department_name) {
                this.department_name = department_name;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public String getUser_phone() {
                return user_phone;
            }

            public void setUser_phone(String user_phone) {
                this.user_phone = user_phone;
            }

            public String getUser_count() {
                return user_count;
            }

            public void setUser_count(String user_count) {
                this.user_count = user_count;
            }

            public String getWork_log_is_lead() {
                return work_log_is_lead;
            }

            public void setWork_log_is_lead(String work_log_is_lead) {
                this.work_log_is_lead = work_log_is_lead;
            }
        }

        public static class OfficeBean {
            /**
             * The three office counts are read separately, with no check tying them together, and
             * any of them may be null if its key is missing.
             */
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
