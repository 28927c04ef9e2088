/*
 * Holds a single sign_id string with a getter and a setter.
 */
package com.renreria.ylg.bean;

public class OutWorkSignBean {

    private String sign_id;

    public String getSign_id() {
        return sign_id;
    }

    public void setSign_id(String sign_id) {
        this.sign_id = sign_id;
    }
}
