/*
 * Response shape with a message, a code and a nested DataBean, each reached through a getter and a
 * setter. Gson's SerializedName annotations map the numeric JSON keys "12", "181", "185", "186"
 * and "187" onto named String fields. Because DataBean has an implicit no-argument constructor,
 * Gson runs the field initializers, so any of those keys missing from the JSON leaves that field
 * as "". If the whole data object is missing, getData returns null.
 */
package com.renreria.ylg.bean;

import com.google.gson.annotations.SerializedName;

public class PaymentBean {

    private String msg;
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Each field's JSON key is the number in its annotation, not the field name, so the annotation
     * must change if the server's key changes.
     */
    public static class DataBean {

        // JSON 中以数字为键的各项
        @SerializedName("12")
        private String paymentItem12 = "";
        /**
         * An explicit JSON null for a key replaces the "" default with null, because Gson sets
         * null on non-primitive fields.
         */
        @SerializedName("181")
        private String paymentItem181 = "";
        @SerializedName("185")
        private String paymentItem185 = "";
        @SerializedName("186")
        private String paymentItem186 = "";
        @SerializedName("187")
        private String paymentItem187 = "";

        public String getPaymentItem12() {
            return paymentItem12;
        }

        public void setPaymentItem12(String paymentItem12) {
            this.paymentItem12 = paymentItem12;
        }

        public String getPaymentItem181() {
            return paymentItem181;
        }

        public void setPaymentItem181(String paymentItem181) {
            this.paymentItem181 = paymentItem181;
        }

        public String getPaymentItem185() {
            return paymentItem185;
        }

        public void setPaymentItem185(String paymentItem185) {
            this.paymentItem185 = paymentItem185;
        }

        public String getPaymentItem186() {
            return paymentItem186;
        }

        public void setPaymentItem186(String paymentItem186) {
            this.paymentItem186 = paymentItem186;
        }

        public String getPaymentItem187() {
            return paymentItem187;
        }

        public void setPaymentItem187(String paymentItem187) {
            this.paymentItem187 = paymentItem187;
        }

        @Override
        public String toString() {
            // Uses labels such as _$12 rather than the field names. For example, {"12":"a"} prints
            // as DataBean{_$12='a', _$181='', _$185='', _$186='', _$187=''}.
            return "DataBean{" +
                    "_$12='" + paymentItem12 + '\'' +
                    ", _$181='" + paymentItem181 + '\'' +
                    ", _$185='" + paymentItem185 + '\'' +
                    ", _$186='" + paymentItem186 + '\'' +
                    ", _$187='" + paymentItem187 + '\'' +
                    '}';
        }
    }
}
