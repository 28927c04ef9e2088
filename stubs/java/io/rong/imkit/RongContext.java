package io.rong.imkit;

/**
 * Stand-in for the unserved RongCloud IM SDK (2.x API). The real context exists once the SDK is
 * initialised; the stand-in needs no initialising (there is no chat service to reach), so its one
 * context is always there and callers that check for it go on to open their chat screens.
 */
public final class RongContext {

    private static final RongContext INSTANCE = new RongContext();

    private RongContext() {
    }

    public static RongContext getInstance() {
        return INSTANCE;
    }
}
