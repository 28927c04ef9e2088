/*
 * Unlike the other replies here, data is a list directly, and each element is one log entry
 * holding ymd, week, his, today_summary, comment_status and content strings.
 */
package com.renreria.ylg.bean.nwbean;

import java.util.List;

/**
 * The user's own logs of a week or a month (workLogStatistics/seller/personalLogAll, LOG_STATISTICS_DATA).
 */
public class LogDataBean {
    /**
     * The field is typed as a list, so the reply's data must be an array for it to bind.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * All six fields are strings stored as received, each null when its key is missing; no
         * date parsing or ordering happens here.
         */
        private String ymd;
        private String week;
        private String his;
        private String today_summary;
        private String comment_status;
        private String content;

        public String getYmd() {
            return ymd;
        }

        public void setYmd(String ymd) {
            this.ymd = ymd;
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
    }
}
