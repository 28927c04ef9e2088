/*
 * Holds a personal log summary as a data node of seven strings: the user's name, a comment status
 * total, a ranking, two rates, and separate week and month work numbers.
 */
package com.renreria.ylg.bean.nwbean;

/**
 * The user's own log summary for a week or a month (workLogStatistics/seller/personalLog, LOG_STATISTICS).
 */
public class LogStatisticsBean {
    /**
     * Null when the reply lacks data.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String user_name;
        private String total_comment_status;
        /**
         * Ranking is text, so ordering two rankings numerically needs parsing; compared as
         * strings, "10" sorts before "9".
         */
        private String ranking;
        /**
         * The rates are stored as strings exactly as sent; formatting, such as adding a percent
         * sign, is up to the reader.
         */
        private String comment_on_rate;
        private String log_completion_rate;
        /**
         * The two period numbers are separate fields, and either may be null if its key is absent;
         * nothing here picks one for the caller.
         */
        private String work_week_number;
        private String work_month_number;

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

        public String getRanking() {
            return ranking;
        }

        public void setRanking(String ranking) {
            this.ranking = ranking;
        }

        public String getComment_on_rate() {
            return comment_on_rate;
        }

        public void setComment_on_rate(String comment_on_rate) {
            this.comment_on_rate = comment_on_rate;
        }

        public String getLog_completion_rate() {
            return log_completion_rate;
        }

        public void setLog_completion_rate(String log_completion_rate) {
            this.log_completion_rate = log_completion_rate;
        }

        public String getWork_week_number() {
            return work_week_number;
        }

        public void setWork_week_number(String work_week_number) {
            this.work_week_number = work_week_number;
        }

        public String getWork_month_number() {
            return work_month_number;
        }

        public void setWork_month_number(String work_month_number) {
            this.work_month_number = work_month_number;
        }
    }
}
