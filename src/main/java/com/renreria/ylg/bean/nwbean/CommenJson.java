package com.renreria.ylg.bean.nwbean;

/**
 * The server message of a reply, shown in toasts whatever the status.
 */
public class CommenJson {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
