/*
 * Holds a page of log notices as a flat list. Each item carries the log text, its author and
 * status, the latest comment, and counts. The same ItemsBean type serves both the list rows and a
 * single detail reply, so a field added for one also appears, possibly null, in the other. The
 * accessors only read and write fields.
 */
package com.renreria.ylg.bean;

import java.util.List;

/**
 * One page of log notices (sales/Work/Log; type 0 waiting for a comment, 1 commented). An item is
 * also the reply of sales/Work/Detail.
 */
public class LogNotificationListBean {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean {
        private String log_id;
        /**
         * An int, so a notice with no type key reads 0, which under the meaning given above is the
         * same as waiting for a comment.
         */
        private int type;
        /**
         * log_status and log_status_text are two fields set separately, and nothing keeps them in
         * step.
         */
        private String log_status;
        private String log_status_text;
        private String avatar;
        private String title;
        private String realname;
        private String created_at;
        /**
         * summary, plan and feeling are three separate text fields, and any of them may be null
         * when not given.
         */
        private String summary;
        private String plan;
        private String feeling;
        /**
         * comment_realname and comment_content are single Strings, so an item carries at most one
         * comment, and both are null when there is none.
         */
        private String comment_realname;
        private String comment_content;
        /**
         * click_count and comment_count are text while is_click is an int, so the counts need
         * parsing for arithmetic, for example raising '4' to 5.
         */
        private String click_count;
        /**
         * Defaults to 0 when never set, the same value an explicit 0 gives.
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

        public String getLog_status() {
            return log_status;
        }

        public void setLog_status(String log_status) {
            this.log_status = log_status;
        }

        public String getLog_status_text() {
            return log_status_text;
        }

        public void setLog_status_text(String log_status_text) {
            this.log_status_text = log_status_text;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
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

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getPlan() {
            return plan;
        }

        public void setPlan(String plan) {
            this.plan = plan;
        }

        public String getFeeling() {
            return feeling;
        }

        public void setFeeling(String feeling) {
            this.feeling = feeling;
        }

        public String getComment_realname() {
            return comment_realname;
        }

        public void setComment_realname(String comment_realname) {
            this.comment_realname = comment_realname;
        }

        public String getComment_content() {
            return comment_content;
        }

        public void setComment_content(String comment_content) {
            this.comment_content = comment_content;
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
    }
}
