package io.rong.imlib;

import io.rong.imlib.model.Message;

/**
 * Stand-in for the unserved RongCloud IM SDK (2.x API). There is no chat service on this machine,
 * so no message arrives by itself: the app registers its receive listener with
 * {@link #setOnReceiveMessageListener}, and a message the chat service would deliver is handed in
 * with {@link #receive(Message, int)}, which passes it to that listener.
 */
public final class RongIMClient {

    private static OnReceiveMessageListener receiveMessageListener;

    private RongIMClient() {
    }

    /** Called for each received message; left is how many more are queued. */
    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    /** Sets the listener that gets every received message; null removes it. */
    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveMessageListener = listener;
    }

    /**
     * Hands in a message as the chat service delivers one: the registered listener gets it, and
     * its answer (whether it handled the message itself) is returned; false when none is set.
     */
    public static boolean receive(Message message, int left) {
        OnReceiveMessageListener listener = receiveMessageListener;
        return listener != null && listener.onReceived(message, left);
    }
}
