/*
 * Holds the approval list a picker screen shows. ApproveBean wraps a DataBean whose items are
 * ItemsBean rows, and each row carries the approval's identifiers, people, times and amount as
 * text, plus one boolean, check. The getters return the stored references, so the list handed out
 * is the one the bean keeps, and a field that is never set stays null. Unlike WorkBean, none of
 * these classes is Serializable, so Java serialization of them throws NotSerializableException.
 */
package com.renreria.ylg.working.bean;

import java.util.List;

/**
 * The approvals that can be linked (ChooseApproveActivity) or repaid (ChooseBorrowActivity).
 */
public class ApproveBean {
    /**
     * Null until set, so getData().getItems() needs a null check first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * May be null or empty; the two cases need separate checks before the rows are listed.
         */
        private List<ItemsBean> items;

        /**
         * Returns the list itself, so toggling check on a row obtained here changes the row inside
         * this bean, not a copy.
         */
        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * One approval that can be picked. The same row type serves both picker screens named on
         * ApproveBean, so fields that belong to only one kind of approval may be null.
         */
        public static class ItemsBean {
            /**
             * Text like every id here, so two ids are compared with equals, not ==.
             */
            private String work_application_id;
            private String work_application_type_id;
            private String work_application_type_name;
            private String user_name;
            private String proposer_user_name;
            private String proposer_user_department;
            private String department;
            private String goods_name;
            private String activity_time;
            /**
             * start_time, end_time and length_of_time are separate strings; length_of_time is not
             * worked out from the other two here.
             */
            private String start_time;
            private String end_time;
            private String length_of_time;
            /**
             * The amount as text. Summing the amounts of several picked rows means parsing each
             * one: Double.parseDouble throws NullPointerException on a null value and
             * NumberFormatException on non-numeric text.
             */
            private String total_money;
            private String remark;
            private String created_at;
            /** Ticked in the list; local state. */
            private boolean check;

            public String getWork_application_id() {
                return work_application_id;
            }

            public void setWork_application_id(String work_application_id) {
                this.work_application_id = work_application_id;
            }

            public String getWork_application_type_id() {
                return work_application_type_id;
            }

            public void setWork_application_type_id(String work_application_type_id) {
                this.work_application_type_id = work_application_type_id;
            }

            public String getWork_application_type_name() {
                return work_application_type_name;
            }

            public void setWork_application_type_name(String work_application_type_name) {
                this.work_application_type_name = work_application_type_name;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public String getProposer_user_name() {
                return proposer_user_name;
            }

            public void setProposer_user_name(String proposer_user_name) {
                this.proposer_user_name = proposer_user_name;
            }

            public String getProposer_user_department() {
                return proposer_user_department;
            }

            public void setProposer_user_department(String proposer_user_department) {
                this.proposer_user_department = proposer_user_department;
            }

            public String getDepartment() {
                return department;
            }

            public void setDepartment(String department) {
                this.department = department;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getActivity_time() {
                return activity_time;
            }

            public void setActivity_time(String activity_time) {
                this.activity_time = activity_time;
            }

            public String getStart_time() {
                return start_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public String getLength_of_time() {
                return length_of_time;
            }

            public void setLength_of_time(String length_of_time) {
                this.length_of_time = length_of_time;
            }

            public String getTotal_money() {
                return total_money;
            }

            public void setTotal_money(String total_money) {
                this.total_money = total_money;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            /**
             * False for a new row, since a boolean field starts false; within this class, setCheck
             * is the only way it changes.
             */
            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}
