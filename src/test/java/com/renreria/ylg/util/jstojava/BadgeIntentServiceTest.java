/*
 * Checks both routes that BadgeUtil.applyBadgeCount takes. On a default device it broadcasts the
 * count to a launcher that handles the badge action. With the manufacturer set to Xiaomi it starts
 * BadgeIntentService with the count, and the service posts a notification from a worker thread.
 * The launcher is registered in the shadow package manager first, because the broadcast is
 * addressed to its package.
 */
package com.renreria.ylg.util.jstojava;

import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BadgeIntentServiceTest {

    @Test
    public void theBadgeCountGoesToShortcutBadger() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A launcher that takes the standard badge broadcast.
        PackageManager pm = app.getPackageManager();
        ComponentName launcher = new ComponentName("com.example.launcher", "com.example.launcher.BadgeReceiver");
        shadowOf(pm).addReceiverIfNotPresent(launcher);
        shadowOf(pm).addIntentFilterForReceiver(launcher, new IntentFilter("android.intent.action.BADGE_COUNT_UPDATE"));

        BadgeUtil.applyBadgeCount(app, 5);
        // Reads the most recently sent broadcast.
        Intent badge = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals("android.intent.action.BADGE_COUNT_UPDATE", badge.getAction());
        assertEquals(5, badge.getIntExtra("badge_count", -1));
        assertEquals("com.example.launcher", badge.getPackage());

        // Xiaomi launchers read it from a notification that BadgeIntentService posts.
        ShadowBuild.setManufacturer("Xiaomi");
        // Count 7 keeps this call apart from the earlier broadcast of 5.
        BadgeUtil.applyBadgeCount(app, 7);
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(BadgeIntentService.class.getName(), start.getComponent().getClassName());
        assertEquals(7, start.getIntExtra("badgeCount", -1));
        // Started as the system starts it: onStart hands the intent to the worker thread.
        BadgeIntentService service = Robolectric.buildService(BadgeIntentService.class, start).create().startCommand(0, 1).get();
        NotificationManager nm = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification comes from another thread, so the loop idles the main looper every 20
        // ms for at most 5000 ms and stops as soon as one notification exists.
        long end = System.currentTimeMillis() + 5000;
        while (shadowOf(nm).size() == 0 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals(1, shadowOf(nm).size());
    }
}
