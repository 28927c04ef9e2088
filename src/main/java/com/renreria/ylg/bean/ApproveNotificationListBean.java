/*
 * Holds an approval-notice list as plain fields with getters and setters. Each ItemsBean carries
 * the applicant's name, avatar and time, the request text and overall status text, the approvers'
 * answers in ApproversBean, the applied thing in ThingBean, and its like and comment counts.
 */
package com.renreria.ylg.bean;

import java.util.List;

/**
 * One page of approval notices (sales/Work/Check; type 1 waiting, 0 answered). An item is also
 * the reply of sales/Work/Detail.
 */
public class ApproveNotificationListBean {
    /**
     * Stays null until setItems is called, so code that loops over it needs a null check.
     */
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * One notice. Its int fields (type, is_check, is_click) read 0 when never set. Because 0 is
     * also the answered type value, an unset type cannot be told apart from an answered one.
     */
    public static class ItemsBean {
        private String log_id;
        private int type;
        private int is_check;
        private String avatar;
        private String realname;
        private String created_at;
        private String application_content;
        private String approver_status_text;
        /**
         * One entry per approver, each with a status text of its own beside the item's overall
         * approver_status_text.
         */
        private List<ApproversBean> approvers;
        private ThingBean thing;
        /**
         * click_count and comment_count are Strings here, but ClickBean reports click_count as an
         * int. Copying a like result into a row therefore means converting it, e.g. 3 becomes "3".
         */
        private String click_count;
        /**
         * Has the same int type as ClickBean.DataBean.is_click, so a like reply's value can be set
         * here directly.
         */
        private int is_click;
        private String comment_count;

        public String getLog_id() {
            return log_id;
        }

        public void setLog_id(String log_id) {
            this.log_id = log_id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getIs_check() {
            return is_check;
        }

        public void setIs_check(int is_check) {
            this.is_check = is_check;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getApplication_content() {
            return application_content;
        }

        public void setApplication_content(String application_content) {
            this.application_content = application_content;
        }

        public String getApprover_status_text() {
            return approver_status_text;
        }

        public void setApprover_status_text(String approver_status_text) {
            this.approver_status_text = approver_status_text;
        }

        public List<ApproversBean> getApprovers() {
            return approvers;
        }

        public void setApprovers(List<ApproversBean> approvers) {
            this.approvers = approvers;
        }

        public ThingBean getThing() {
            return thing;
        }

        public void setThing(ThingBean thing) {
            this.thing = thing;
        }

        public String getClick_count() {
            return click_count;
        }

        public void setClick_count(String click_count) {
            this.click_count = click_count;
        }

        public int getIs_click() {
            return is_click;
        }

        public void setIs_click(int is_click) {
            this.is_click = is_click;
        }

        public String getComment_count() {
            return comment_count;
        }

        public void setComment_count(String comment_count) {
            this.comment_count = comment_count;
        }

        /**
         * One approver's answer: the name, the status text shown for that person, and the
         * approver_content text.
         */
        public static class ApproversBean {
            private String approver_name;
            private String approver_status_text;
            private String approver_content;

            public String getApprover_name() {
                return approver_name;
            }

            public void setApprover_name(String approver_name) {
                this.approver_name = approver_name;
            }

            public String getApprover_status_text() {
                return approver_status_text;
            }

            public void setApprover_status_text(String approver_status_text) {
                this.approver_status_text = approver_status_text;
            }

            public String getApprover_content() {
                return approver_content;
            }

            public void setApprover_content(String approver_content) {
                this.approver_content = approver_content;
            }
        }

        /**
         * The applied thing: its kind, text and icon tag ("1" to "8").
         */
        public static class ThingBean {
            /**
             * All three fields are Strings, so tag is compared as text (e.g. "3"), not as a
             * number.
             */
            private String thing_type;
            private String thing_content;
            private String tag;

            public String getThing_type() {
                return thing_type;
            }

            public void setThing_type(String thing_type) {
                this.thing_type = thing_type;
            }

            public String getThing_content() {
                return thing_content;
            }

            public void setThing_content(String thing_content) {
                this.thing_content = thing_content;
            }

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }
        }
    }
}
