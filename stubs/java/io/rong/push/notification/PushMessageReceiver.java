package io.rong.push.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

import io.rong.push.PushType;

/**
 * Stand-in for the unserved RongCloud push SDK: the receiver for offline-push notifications.
 * A broadcast with action {@link #ACTION_MESSAGE_ARRIVED} or {@link #ACTION_MESSAGE_CLICKED}
 * carrying a {@link PushNotificationMessage} under {@link #EXTRA_MESSAGE} (and optionally the
 * {@link PushType} name under {@link #EXTRA_PUSH_TYPE}) is handed to the matching callback.
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION_MESSAGE_ARRIVED = "io.rong.push.intent.MESSAGE_ARRIVED";
    public static final String ACTION_MESSAGE_CLICKED = "io.rong.push.intent.MESSAGE_CLICKED";
    public static final String EXTRA_MESSAGE = "message";
    public static final String EXTRA_PUSH_TYPE = "pushType";

    /** Returns true when the app showed the notification itself. */
    public abstract boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage message);

    /** Returns true when the app handled the click itself. */
    public abstract boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage message);

    @Override
    public void onReceive(Context context, Intent intent) {
        Serializable extra = intent.getSerializableExtra(EXTRA_MESSAGE);
        if (!(extra instanceof PushNotificationMessage)) {
            return;
        }
        PushNotificationMessage message = (PushNotificationMessage) extra;
        PushType pushType = PushType.RONG;
        String typeName = intent.getStringExtra(EXTRA_PUSH_TYPE);
        if (typeName != null) {
            try {
                pushType = PushType.valueOf(typeName);
            } catch (IllegalArgumentException ignored) {
                // Unknown channel names fall back to RONG.
            }
        }
        if (ACTION_MESSAGE_ARRIVED.equals(intent.getAction())) {
            onNotificationMessageArrived(context, pushType, message);
        } else if (ACTION_MESSAGE_CLICKED.equals(intent.getAction())) {
            onNotificationMessageClicked(context, pushType, message);
        }
    }
}
