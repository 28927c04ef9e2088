package io.rong.imkit;

/**
 * Stand-in for the unserved RongCloud IM SDK (2.x API). The context exists only after the SDK is
 * initialised, which nothing does here (there is no chat service), so {@link #getInstance()}
 * returns null, as the callers check.
 */
public final class RongContext {

    private RongContext() {
    }

    public static RongContext getInstance() {
        return null;
    }
}
