/*
 * Carries the user's bank cards, each as an id, a bank name and a card number, all kept as
 * Strings.
 */
package com.renreria.ylg.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The user's bank cards (userBankcard/list). A card is handed back in an Intent when one is
 * picked, so DataBean is Serializable.
 */
public class BankCardBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Serializable works here because every field is a String. Adding a field of a
     * non-serializable type would make putting the card into an Intent fail.
     */
    public static class DataBean implements Serializable {
        private String user_bankcard_id;
        private String bank_name;
        private String card_no;

        public String getUser_bankcard_id() {
            return user_bankcard_id;
        }

        public void setUser_bankcard_id(String user_bankcard_id) {
            this.user_bankcard_id = user_bankcard_id;
        }

        public String getBank_name() {
            return bank_name;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }

        public String getCard_no() {
            return card_no;
        }

        public void setCard_no(String card_no) {
            this.card_no = card_no;
        }
    }
}
