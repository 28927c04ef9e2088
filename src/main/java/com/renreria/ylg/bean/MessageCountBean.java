/*
 * Holds count_total as a String, so callers must parse it before doing any arithmetic with it.
 */
package com.renreria.ylg.bean;

public class MessageCountBean {

    private String count_total;

    public String getCount_total() {
        return count_total;
    }

    public void setCount_total(String count_total) {
        this.count_total = count_total;
    }
}
