package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

/**
 * Stand-in for the unserved JPush Android SDK: the receiver the app subclasses. A broadcast with
 * {@link JPushInterface#ACTION_REGISTRATION_ID} (id in {@link JPushInterface#EXTRA_REGISTRATION_ID})
 * becomes {@link #onRegister}; one with {@link JPushInterface#ACTION_NOTIFICATION_OPENED}
 * (text in {@link JPushInterface#EXTRA_ALERT}, optionally title, message id and extras) becomes
 * {@link #onNotifyMessageOpened}, unless pushes are stopped.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(action)) {
            onRegister(context, intent.getStringExtra(JPushInterface.EXTRA_REGISTRATION_ID));
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(action)
                && !JPushInterface.isPushStopped(context)) {
            NotificationMessage message = new NotificationMessage();
            message.msgId = intent.getStringExtra(JPushInterface.EXTRA_MSG_ID);
            message.notificationTitle = intent.getStringExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE);
            message.notificationContent = intent.getStringExtra(JPushInterface.EXTRA_ALERT);
            message.notificationExtras = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
            onNotifyMessageOpened(context, message);
        }
    }

    /** The user opened a notification. */
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    /** The device got its registration id. */
    public void onRegister(Context context, String registrationId) {
    }
}
