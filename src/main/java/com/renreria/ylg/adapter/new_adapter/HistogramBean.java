/*
 * Models the reply behind the department's log histogram. It is a list of people, each with a
 * total score and a list of groups. Each group pairs a seller part that carries is_lead with that
 * person's daily work entries. Every value, scores included, is held as a String, so any
 * arithmetic, comparison or chart height needs parsing first. The beans have only default
 * constructors, getters and setters, so they are filled field by field.
 */
package com.renreria.ylg.adapter.new_adapter;

import java.util.List;

/**
 * The department's log scores, one entry per person
 * (workLogStatistics/seller/leadLogCount, HISTOGRAM).
 */
public class HistogramBean {
    /**
     * Null until set; nothing here replaces a missing list with an empty one.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One person of the department: name, total score (a column of the chart) and logs.
     */
    public static class DataBean {
        private String user_name;
        /**
         * The person's total as text. It becomes a number only after parsing, and nothing here
         * computes it from the logs in dataAll.
         */
        private String total_comment_status;
        /**
         * Each element pairs one SellerBean with its own list of WorkBean days.
         */
        private List<DataAllBean> dataAll;

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getTotal_comment_status() {
            return total_comment_status;
        }

        public void setTotal_comment_status(String total_comment_status) {
            this.total_comment_status = total_comment_status;
        }

        public List<DataAllBean> getDataAll() {
            return dataAll;
        }

        public void setDataAll(List<DataAllBean> dataAll) {
            this.dataAll = dataAll;
        }

        public static class DataAllBean {
            private SellerBean seller;
            private List<WorkBean> work;

            public SellerBean getSeller() {
                return seller;
            }

            public void setSeller(SellerBean seller) {
                this.seller = seller;
            }

            public List<WorkBean> getWork() {
                return work;
            }

            public void setWork(List<WorkBean> work) {
                this.work = work;
            }

            public static class SellerBean {
                /**
                 * A String flag; nothing in this class interprets its values.
                 */
                private String is_lead;

                public String getIs_lead() {
                    return is_lead;
                }

                public void setIs_lead(String is_lead) {
                    this.is_lead = is_lead;
                }
            }

            /**
             * One day's log of the person: weekday, time, summary, score ("0" = not yet rated), comment.
             */
            public static class WorkBean {
                /**
                 * A per-day user_name, separate from the person's user_name in DataBean; nothing
                 * keeps the two equal.
                 */
                private String user_name;
                private String week;
                private String his;
                private String today_summary;
                /**
                 * Kept as text, so the unrated case is tested as a string, for example
                 * "0".equals(status), not numerically.
                 */
                private String comment_status;
                private String content;
                /**
                 * A second is_lead on each day, independent of the one in SellerBean.
                 */
                private String is_lead;

                public String getUser_name() {
                    return user_name;
                }

                public void setUser_name(String user_name) {
                    this.user_name = user_name;
                }

                public String getWeek() {
                    return week;
                }

                public void setWeek(String week) {
                    this.week = week;
                }

                public String getHis() {
                    return his;
                }

                public void setHis(String his) {
                    this.his = his;
                }

                public String getToday_summary() {
                    return today_summary;
                }

                public void setToday_summary(String today_summary) {
                    this.today_summary = today_summary;
                }

                public String getComment_status() {
                    return comment_status;
                }

                public void setComment_status(String comment_status) {
                    this.comment_status = comment_status;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getIs_lead() {
                    return is_lead;
                }

                public void setIs_lead(String is_lead) {
                    this.is_lead = is_lead;
                }
            }
        }
    }
}
