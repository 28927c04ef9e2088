/*
 * Logs a fixed message for every incoming message and returns false, ignoring both the message and
 * the count argument.
 */
package com.renreria.ylg.receiver;

import android.util.Log;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

public class MyRongCloudReceiveMessageListener implements RongIMClient.OnReceiveMessageListener{
    @Override
    public boolean onReceived(Message message, int i) {
        Log.i("融云消息接收","融云消息接收");
        return false;
    }
}
