package com.renreria.ylg;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.renreria.ylg.stubserver.ApiStandIn;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.NoDoubleClickUtils;
import com.yanzhenjie.nohttp.rest.RequestQueue;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests that run the app against the API stand-in: starts it with the sample data,
 * points the app at it, and waits for replies by running the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {

    protected ApiStandIn server;
    private final List<ActivityController<?>> started = new ArrayList<>();

    /**
     * Starts the screen and destroys it after the test, so that a screen that locates stops its
     * location client (whose threads would otherwise reach the next test).
     */
    protected <T extends Activity> T start(ActivityController<T> controller) {
        started.add(controller);
        return controller.setup().get();
    }

    @Before
    public void startServer() throws Exception {
        server = ApiStandIn.start(0, new File("stubs/server/sample-data.json"));
        System.setProperty("ylg.server", server.url());
        // The tap guard is a static that outlives each test's clock.
        Field last = NoDoubleClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, -1000);
        // FileProvider keeps the storage roots of the first test that used it; each test has its own.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @After
    public void stopServer() throws Exception {
        // Replies still on their way belong to this test: they arrive while its screens are up,
        // not as failures in the next test.
        awaitReplies();
        for (ActivityController<?> controller : started) {
            controller.destroy();
        }
        server.stop();
        System.clearProperty("ylg.server");
    }

    /**
     * Runs the main looper until every request sent through CallServer has had its reply.
     */
    protected static void awaitReplies() throws Exception {
        Object calls = field(CallServer.class, "callServer").get(null);
        if (calls != null) {
            Object queue = field(CallServer.class, "requestQueue").get(calls);
            final ThreadPoolExecutor sending = (ThreadPoolExecutor) field(RequestQueue.class, "executor").get(queue);
            waitFor(() -> sending.getActiveCount() == 0 && sending.getQueue().isEmpty());
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /**
     * Runs the main looper until the condition holds (replies come from other threads).
     */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * Lets the tap guard pass again.
     */
    protected static void nextTap() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }
}
