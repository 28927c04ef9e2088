package io.rong.imlib;

import io.rong.imlib.model.Message;

/**
 * Stand-in for the unserved RongCloud IM SDK (2.x API). There is no chat service on this machine,
 * so no message ever arrives; only the listener type the app implements is provided.
 */
public final class RongIMClient {

    private RongIMClient() {
    }

    /** Called for each received message; left is how many more are queued. */
    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }
}
