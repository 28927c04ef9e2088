/*
 * Holds one page of the work list as plain fields with getters and setters. WorkBean wraps a
 * DataBean, which carries the page's total and current values and its rows as ItemsBean objects.
 * Each row may hold a WorkApplicationDetailsBean and a list of FileBean. No method computes
 * anything: every getter returns the stored reference and every setter replaces it, so a list
 * handed out is the same one the bean keeps. A field that is never set stays null, and readers of
 * any row have to allow for that.
 */
package com.renreria.ylg.working;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * A page of the work list (logs, sign-ins, approvals, notices, shares). Saved with
 * SPUtil.putBean as the cache of the list, so every part is Serializable. Counts, flags and ids are
 * text, as the list compares them ("0", "1") and parses them.
 */
public class WorkBean implements Serializable {
    /**
     * The whole page, null until setData is called, so a bean read back from the cache has to be
     * checked before getData().getItems() is called.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the page as a whole; nothing from the previous DataBean is merged in.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * No serialVersionUID is declared here or in the other nested classes, so Java computes one
     * from each class's shape. Adding, removing or retyping a field changes it, and a list cache
     * saved before such a change no longer reads back.
     */
    public static class DataBean implements Serializable {
        /**
         * Kept as text like the other counts, so code that does arithmetic with total or current
         * has to parse it and allow for null.
         */
        private String total;
        private String current;
        /**
         * May be null as well as empty, and the two need separate checks.
         */
        private List<ItemsBean> items;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getCurrent() {
            return current;
        }

        public void setCurrent(String current) {
            this.current = current;
        }

        /**
         * Returns the list itself, not a copy, so adding or removing rows through it changes this
         * bean.
         */
        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * One row of the list. The same class carries rows of every kind named on WorkBean, so a
         * field that does not belong to a row's kind may be null. RefreshBean carries a single
         * refreshed row in this same shape.
         */
        public static class ItemsBean implements Serializable {
            /**
             * Text like every id here, so two ids are compared with equals, not ==.
             */
            private String work_id;
            /**
             * Text, not a number or enum: checks against it are string comparisons, and a value
             * that no check expects simply matches no case.
             */
            private String work_type;
            private String work_type_title;
            private String office_id;
            private String user_id;
            private String user_name;
            private String user_header;
            /**
             * created_at and sign_time are kept as the text received; this class does no parsing
             * into a date.
             */
            private String created_at;
            private String today_summary;
            private String tomorrow_plan;
            private String work_feeling;
            private String sign_time;
            private String place;
            private String remarks;
            /** One picture address. */
            private String images;
            /**
             * state, status and status_title are three separate fields; setting one leaves the
             * others as they were.
             */
            private String state;
            private String status;
            private String status_title;
            /**
             * reply, reply_id, reply_name and replies_name are independent strings; nothing here
             * keeps them consistent with each other or with reply_count.
             */
            private String reply;
            private String reply_id;
            private String reply_name;
            private String replies_name;
            /**
             * reply_count and not_reply_count are counts as text. Code that parses them has to
             * allow for null or an empty string, which Integer.parseInt rejects with an exception.
             */
            private String reply_count;
            private String not_reply_count;
            private String is_reply_status;
            private String work_application_type_id;
            private String work_application_type_name;
            private String work_application_status;
            private String work_operation;
            /**
             * The only nested object in a row besides file; it is null unless set.
             */
            private WorkApplicationDetailsBean work_application_details;
            private String notice_title;
            private String notice_content;
            private String share_title;
            private String share_content;
            /**
             * is_icon and is_praise are flags as text. Compare with "1".equals(value), so that a
             * null flag counts as not set instead of throwing.
             */
            private String is_icon;
            private String is_praise;
            /**
             * point_of_praise and amount_comment are counts as text. After a local praise or
             * comment, the row only changes if the caller writes the new text back through the
             * setter.
             */
            private String point_of_praise;
            private String amount_comment;
            /**
             * The attached files, each known only by its alias; the list may be null.
             */
            private List<FileBean> file;

            public String getWork_id() {
                return work_id;
            }

            public void setWork_id(String work_id) {
                this.work_id = work_id;
            }

            public String getWork_type() {
                return work_type;
            }

            public void setWork_type(String work_type) {
                this.work_type = work_type;
            }

            public String getWork_type_title() {
                return work_type_title;
            }

            public void setWork_type_title(String work_type_title) {
                this.work_type_title = work_type_title;
            }

            public String getOffice_id() {
                return office_id;
            }

            public void setOffice_id(String office_id) {
                this.office_id = office_id;
            }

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

            public String getToday_summary() {
                return today_summary;
            }

            public void setToday_summary(String today_summary) {
                this.today_summary = today_summary;
            }

            public String getTomorrow_plan() {
                return tomorrow_plan;
            }

            public void setTomorrow_plan(String tomorrow_plan) {
                this.tomorrow_plan = tomorrow_plan;
            }

            public String getWork_feeling() {
                return work_feeling;
            }

            public void setWork_feeling(String work_feeling) {
                this.work_feeling = work_feeling;
            }

            public String getSign_time() {
                return sign_time;
            }

            public void setSign_time(String sign_time) {
                this.sign_time = sign_time;
            }

            public String getPlace() {
                return place;
            }

            public void setPlace(String place) {
                this.place = place;
            }

            public String getRemarks() {
                return remarks;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }

            public String getImages() {
                return images;
            }

            public void setImages(String images) {
                this.images = images;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getStatus_title() {
                return status_title;
            }

            public void setStatus_title(String status_title) {
                this.status_title = status_title;
            }

            public String getReply() {
                return reply;
            }

            public void setReply(String reply) {
                this.reply = reply;
            }

            public String getReply_id() {
                return reply_id;
            }

            public void setReply_id(String reply_id) {
                this.reply_id = reply_id;
            }

            public String getReply_name() {
                return reply_name;
            }

            public void setReply_name(String reply_name) {
                this.reply_name = reply_name;
            }

            public String getReplies_name() {
                return replies_name;
            }

            public void setReplies_name(String replies_name) {
                this.replies_name = replies_name;
            }

            public String getReply_count() {
                return reply_count;
            }

            public void setReply_count(String reply_count) {
                this.reply_count = reply_count;
            }

            public String getNot_reply_count() {
                return not_reply_count;
            }

            public void setNot_reply_count(String not_reply_count) {
                this.not_reply_count = not_reply_count;
            }

            public String getIs_reply_status() {
                return is_reply_status;
            }

            public void setIs_reply_status(String is_reply_status) {
                this.is_reply_status = is_reply_status;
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

            public String getWork_application_status() {
                return work_application_status;
            }

            public void setWork_application_status(String work_application_status) {
                this.work_application_status = work_application_status;
            }

            public String getWork_operation() {
                return work_operation;
            }

            public void setWork_operation(String work_operation) {
                this.work_operation = work_operation;
            }

            /**
             * Returns the nested object itself, so changes to its items list show up in this row.
             */
            public WorkApplicationDetailsBean getWork_application_details() {
                return work_application_details;
            }

            public void setWork_application_details(WorkApplicationDetailsBean work_application_details) {
                this.work_application_details = work_application_details;
            }

            public String getNotice_title() {
                return notice_title;
            }

            public void setNotice_title(String notice_title) {
                this.notice_title = notice_title;
            }

            public String getNotice_content() {
                return notice_content;
            }

            public void setNotice_content(String notice_content) {
                this.notice_content = notice_content;
            }

            public String getShare_title() {
                return share_title;
            }

            public void setShare_title(String share_title) {
                this.share_title = share_title;
            }

            public String getShare_content() {
                return share_content;
            }

            public void setShare_content(String share_content) {
                this.share_content = share_content;
            }

            public String getIs_icon() {
                return is_icon;
            }

            public void setIs_icon(String is_icon) {
                this.is_icon = is_icon;
            }

            public String getIs_praise() {
                return is_praise;
            }

            public void setIs_praise(String is_praise) {
                this.is_praise = is_praise;
            }

            public String getPoint_of_praise() {
                return point_of_praise;
            }

            public void setPoint_of_praise(String point_of_praise) {
                this.point_of_praise = point_of_praise;
            }

            public String getAmount_comment() {
                return amount_comment;
            }

            public void setAmount_comment(String amount_comment) {
                this.amount_comment = amount_comment;
            }

            /**
             * Returns the stored list itself. A null list and an empty one both mean there are no
             * files, and both have to be handled.
             */
            public List<FileBean> getFile() {
                return file;
            }

            public void setFile(List<FileBean> file) {
                this.file = file;
            }

            /**
             * Wraps a list of label-and-value maps. Being Serializable is not enough on its own:
             * Java serialization also needs the actual List and Map objects put into items to be
             * serializable.
             */
            public static class WorkApplicationDetailsBean implements Serializable {
                /** Each entry one label and its value. */
                private List<Map<String, String>> items;

                /**
                 * Returns the list itself; nothing checks how many pairs each map holds.
                 */
                public List<Map<String, String>> getItems() {
                    return items;
                }

                public void setItems(List<Map<String, String>> items) {
                    this.items = items;
                }
            }

            /**
             * One attached file, known only by its alias text; no path or size is kept here.
             */
            public static class FileBean implements Serializable {
                private String alias;

                public String getAlias() {
                    return alias;
                }

                public void setAlias(String alias) {
                    this.alias = alias;
                }
            }
        }
    }
}
