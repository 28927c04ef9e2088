/*
 * Holds a data node with three string switches and a push registration id, with no logic of its
 * own.
 */
package com.renreria.ylg.bean.nwbean;

/**
 * The switches and reminders: "1" means on.
 */
public class MaiBean {
    /**
     * Null if the reply has no data, so each switch read needs that check first.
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
         * Switch values are strings, so test them with "1".equals(value), which also returns false
         * for null instead of throwing.
         */
        private String incomeSwitch;
        private String scanSwitch;
        private String work_log_remind;
        /**
         * The registration id is passed through as text; nothing here checks that it is present.
         */
        private String jpush_registration_id;

        public String getIncomeSwitch() {
            return incomeSwitch;
        }

        public void setIncomeSwitch(String incomeSwitch) {
            this.incomeSwitch = incomeSwitch;
        }

        public String getScanSwitch() {
            return scanSwitch;
        }

        public void setScanSwitch(String scanSwitch) {
            this.scanSwitch = scanSwitch;
        }

        public String getWork_log_remind() {
            return work_log_remind;
        }

        public void setWork_log_remind(String work_log_remind) {
            this.work_log_remind = work_log_remind;
        }

        public String getJpush_registration_id() {
            return jpush_registration_id;
        }

        public void setJpush_registration_id(String jpush_registration_id) {
            this.jpush_registration_id = jpush_registration_id;
        }
    }
}
