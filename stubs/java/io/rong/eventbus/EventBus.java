package io.rong.eventbus;

/**
 * Stand-in for the event bus bundled with the unserved RongCloud IM SDK (2.x API). It is a bus of
 * its own, separate from the app's greenrobot default bus, and hands the work to a private
 * instance of the served greenrobot EventBus: subscribers mark their handlers with greenrobot's
 * {@code @Subscribe}, and sticky registration delivers the latest sticky event at once.
 */
public final class EventBus {

    private static final EventBus DEFAULT = new EventBus();

    private final org.greenrobot.eventbus.EventBus bus = org.greenrobot.eventbus.EventBus.builder().build();

    private EventBus() {
    }

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void registerSticky(Object subscriber) {
        if (!bus.isRegistered(subscriber)) {
            bus.register(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        if (bus.isRegistered(subscriber)) {
            bus.unregister(subscriber);
        }
    }
}
