/*
 * Follows the launch path once the guide has been seen: the splash screen starts MainActivity
 * after a delay, and then main either stays or sends the user to login depending on whether a user
 * is signed in. startAfterTheGuide sets the guide flag, runs the splash delay and returns main's
 * intent, which each test builds after setting the sign-in state it needs.
 */
package com.renreria.ylg.activity;

import android.content.Intent;
import android.os.Looper;

import com.renreria.ylg.SignedIn;
import com.renreria.ylg.StandInTest;
import com.renreria.ylg.util.PrefUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NextStartTest extends StandInTest {

    private Intent startAfterTheGuide() {
        // With the guide marked as shown, the splash screen goes to main rather than to the guide.
        PrefUtils.putBoolean(RuntimeEnvironment.getApplication(), "is_guide_show", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Moving the main looper's clock on by 1100 ms runs the splash screen's delayed start, so
        // that delay must be at most 1.1 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        return main;
    }

    @Test
    public void signedInGoesToMain() {
        // Signing in has to happen before main is built, because main checks the user during
        // setup.
        SignedIn.user();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, startAfterTheGuide()).setup().get();
        assertFalse(main.isFinishing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void signedOutEndsOnLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, startAfterTheGuide()).setup().get();
        assertTrue(main.isFinishing());
        // A signed-out main finishes itself and starts the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
