/*
 * Robolectric tests check that a chat message handed to RongIMClient.receive and an
 * opened-notification broadcast reach the app's receivers, judged only by the lines those
 * receivers write to the log as captured by ShadowLog. The push test addresses its broadcast to
 * the app's own package and drains the main looper before it reads the log.
 */
package com.renreria.ylg.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import cn.jpush.android.api.JPushInterface;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushAndChatReceiverTest {

    /**
     * Scans every entry logged under the tag and returns true at the first whose message contains
     * the text, so a partial match is enough; a tag with no entries gives false.
     */
    private static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aChatMessageReachesTheListenerTheAppRegistered() {
        // The call is expected to return false here, and the listener must still have logged the
        // arrival.
        assertFalse(RongIMClient.receive(new Message(), 0));
        assertTrue(logged("融云消息接收", "融云消息接收"));
    }

    @Test
    public void anOpenedPushAndTheRegistrationReachJpushReceiver() {
        Context context = RuntimeEnvironment.getApplication();
        String id = JPushInterface.getRegistrationID(context);
        Intent opened = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
        opened.setPackage(context.getPackageName());
        opened.putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "审批提醒");
        opened.putExtra(JPushInterface.EXTRA_ALERT, "您有一条新的审批");
        context.sendBroadcast(opened);
        // Broadcasts are delivered through the main looper, so without idling it the receiver
        // would not have run and every log check below would fail.
        shadowOf(Looper.getMainLooper()).idle();

        // The registration line must carry the same ID the SDK reports for this context.
        assertTrue(logged("LogUtils", "onRegister    " + id));
        assertTrue(logged("LogUtils", "我点开了通知"));
        assertTrue(logged("LogUtils", "notificationContent='您有一条新的审批'"));
    }
}
