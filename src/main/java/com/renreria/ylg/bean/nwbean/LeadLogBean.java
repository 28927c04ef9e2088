/*
 * Carries a department log summary as a data node with four text values: an unfinished count, two
 * rates and a work-day count.
 */
package com.renreria.ylg.bean.nwbean;

/**
 * The department's log summary (workLogStatistics/seller/leadLog, DEPART_LOG).
 */
public class LeadLogBean {
    /**
     * Null when the reply has no data node.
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
         * Counts and rates are strings, so any arithmetic or formatting needs parsing first, with
         * null handled for missing keys.
         */
        private String unfinished_number;
        /**
         * The rates are kept as given; nothing here converts between a fraction and a percentage
         * or checks a range.
         */
        private String comment_on_rate;
        private String log_completion_rate;
        private String work_day_number;

        public String getUnfinished_number() {
            return unfinished_number;
        }

        public void setUnfinished_number(String unfinished_number) {
            this.unfinished_number = unfinished_number;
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

        public String getWork_day_number() {
            return work_day_number;
        }

        public void setWork_day_number(String work_day_number) {
            this.work_day_number = work_day_number;
        }
    }
}
