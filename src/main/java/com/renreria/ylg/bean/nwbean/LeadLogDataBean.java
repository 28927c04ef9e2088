/*
 * Maps the department log rows to a data node holding a list of work entries, each a date, a
 * weekday, a lead flag and a comment status, all as text.
 */
package com.renreria.ylg.bean.nwbean;

import java.util.List;

/**
 * The department's log rows (workLogStatistics/seller/leadLogAll, DEPART_LOG_DATA).
 */
public class LeadLogDataBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null if absent; entries keep the list's order, and no sorting by date happens here.
         */
        private List<WorkBean> work;

        public List<WorkBean> getWork() {
            return work;
        }

        public void setWork(List<WorkBean> work) {
            this.work = work;
        }

        public static class WorkBean {
            /**
             * Flags are strings, so compare them with equals on the expected text; == on strings
             * tests identity and can fail for equal values.
             */
            private String is_lead;
            private String week;
            private String ymd;
            private String comment_status;

            public String getIs_lead() {
                return is_lead;
            }

            public void setIs_lead(String is_lead) {
                this.is_lead = is_lead;
            }

            public String getWeek() {
                return week;
            }

            public void setWeek(String week) {
                this.week = week;
            }

            public String getYmd() {
                return ymd;
            }

            public void setYmd(String ymd) {
                this.ymd = ymd;
            }

            public String getComment_status() {
                return comment_status;
            }

            public void setComment_status(String comment_status) {
                this.comment_status = comment_status;
            }
        }
    }
}
