package io.rong.imlib.model;

/**
 * Stand-in for the unserved RongCloud IM SDK (2.x API): a conversation, and the kinds of
 * conversation whose names key the conversation-list URI.
 */
public class Conversation {

    /** Kinds of conversation; {@link #getName()} is the lower-case name used in URIs. */
    public enum ConversationType {
        PRIVATE("private"),
        DISCUSSION("discussion"),
        GROUP("group"),
        CHATROOM("chatroom"),
        CUSTOMER_SERVICE("customer_service"),
        SYSTEM("system"),
        APP_PUBLIC_SERVICE("app_public_service"),
        PUBLIC_SERVICE("public_service"),
        PUSH_SERVICE("push_service");

        private final String name;

        ConversationType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
