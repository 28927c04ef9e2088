/*
 * Handles JPush callbacks by letting the base receiver run first, then only logging the opened
 * notification message or the registration ID it receives.
 */
package com.renreria.ylg.receiver;

import android.content.Context;

import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.renreria.ylg.util.LogUtils;

public class JpushReceiver extends JPushMessageReceiver {

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage nmsg_message) {
        super.onNotifyMessageOpened(context, nmsg_message);
        LogUtils.e("11111  我点开了通知" + nmsg_message.toString());
    }

    @Override
    public void onRegister(Context context, String s) {
        super.onRegister(context, s);
        LogUtils.e("onRegister    " + s);
    }
}
