/*
 * Minimal response shape holding only a code and a message.
 */
package com.renreria.ylg.bean;

public class PayBean {

    public int code;
    public String msg;

}
