package com.renreria.ylg.bean;

/**
 * A reply read only for its message.
 */
public class SimpleBean {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
