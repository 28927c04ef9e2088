package com.renreria.ylg.bean;

/**
 * A points list: one row per points change.
 */
public class PointsListBean {

    public static class ItemsBean {
        private String date;
        private String credit;
        private String hospital_title;
        private String buyer_title;
        private String remark;
        private String credit_amount;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getCredit() {
            return credit;
        }

        public void setCredit(String credit) {
            this.credit = credit;
        }

        public String getHospital_title() {
            return hospital_title;
        }

        public void setHospital_title(String hospital_title) {
            this.hospital_title = hospital_title;
        }

        public String getBuyer_title() {
            return buyer_title;
        }

        public void setBuyer_title(String buyer_title) {
            this.buyer_title = buyer_title;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getCredit_amount() {
            return credit_amount;
        }

        public void setCredit_amount(String credit_amount) {
            this.credit_amount = credit_amount;
        }
    }
}
