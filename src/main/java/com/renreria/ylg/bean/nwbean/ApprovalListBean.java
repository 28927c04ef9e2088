/*
 * Models one page of approvals the user may link. data holds the total, the current page number
 * and the items, and each item pairs the server's approval fields with a local selected flag.
 * Picks are marked on these same item objects, so the picked set is the items whose selected is
 * true. A newly read item starts unselected because a boolean field defaults to false.
 */
package com.renreria.ylg.bean.nwbean;

import java.util.List;

/**
 * A page of approvals to link, for LinkApprovalActivity.
 */
public class ApprovalListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int total;
        private int current;
        private List<ItemBean> item;

        /**
         * total and current are ints, so either reads 0 if the reply omits it. This class does not
         * say whether total counts items or pages.
         */
        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getCurrent() {
            return current;
        }

        public void setCurrent(int current) {
            this.current = current;
        }

        /**
         * The field is named item, in the singular, but holds the whole page of approvals; it is
         * null when the reply lacks it.
         */
        public List<ItemBean> getItem() {
            return item;
        }

        public void setItem(List<ItemBean> item) {
            this.item = item;
        }

        public static class ItemBean {
            private String office_id;
            private String user_name;
            private String user_header;
            private String created_at;
            private String status;
            private String content;
            private String work_application_type_id;
            private String total_money;
            private String is_cancel_after_verification;
            /** Picked in the list; local state. */
            private boolean selected;

            public String getOffice_id() {
                return office_id;
            }

            public void setOffice_id(String office_id) {
                this.office_id = office_id;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public String getUser_header() {
                return user_header;
            }

            public void setUser_header(String user_header) {
                this.user_header = user_header;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            /**
             * status stays raw text; this class does not map its codes to labels.
             */
            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getWork_application_type_id() {
                return work_application_type_id;
            }

            public void setWork_application_type_id(String work_application_type_id) {
                this.work_application_type_id = work_application_type_id;
            }

            /**
             * total_money is text, so formatting or summing it needs a parse that fails on null or
             * on non-numbers.
             */
            public String getTotal_money() {
                return total_money;
            }

            public void setTotal_money(String total_money) {
                this.total_money = total_money;
            }

            /**
             * This flag is text rather than a boolean, so its values are whatever strings the
             * reply sends.
             */
            public String getIs_cancel_after_verification() {
                return is_cancel_after_verification;
            }

            public void setIs_cancel_after_verification(String is_cancel_after_verification) {
                this.is_cancel_after_verification = is_cancel_after_verification;
            }

            public boolean isSelected() {
                return selected;
            }

            /**
             * selected belongs to this item object alone. Replacing the list with freshly read
             * items drops earlier picks, since new items start false.
             */
            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
