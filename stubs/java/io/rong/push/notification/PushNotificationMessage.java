package io.rong.push.notification;

import java.io.Serializable;

/**
 * Stand-in for the unserved RongCloud push SDK: an offline-push notification's title and text.
 * Serializable so that it travels in the broadcast handed to {@link PushMessageReceiver}.
 */
public class PushNotificationMessage implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String pushTitle;
    private final String pushContent;

    public PushNotificationMessage(String pushTitle, String pushContent) {
        this.pushTitle = pushTitle;
        this.pushContent = pushContent;
    }

    public String getPushTitle() {
        return pushTitle;
    }

    public String getPushContent() {
        return pushContent;
    }

    @Override
    public String toString() {
        return "PushNotificationMessage{pushTitle=" + pushTitle + ", pushContent=" + pushContent + "}";
    }
}
