package io.rong.imlib.model;

/**
 * Stand-in for the unserved RongCloud IM SDK (2.x API): a received chat message. The app only
 * passes it through its receive listener.
 */
public class Message {
}
