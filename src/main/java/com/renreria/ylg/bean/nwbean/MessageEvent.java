package com.renreria.ylg.bean.nwbean;

/**
 * An EventBus event carrying a text, e.g. "refresh_work" or "refresh_ter".
 */
public class MessageEvent {
    private String message;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
