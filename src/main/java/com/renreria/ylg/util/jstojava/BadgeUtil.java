package com.renreria.ylg.util.jstojava;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * Shows the unread count as a badge on the launcher icon.
 */
public class BadgeUtil {

    /**
     * Sets the launcher badge to count, or removes it when count is 0 or less. Xiaomi launchers
     * take the count only from a notification, so there BadgeIntentService posts one.
     */
    public static void applyBadgeCount(Context context, int count) {
        int badge = Math.max(0, count);
        if ("Xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            Intent intent = new Intent(context, BadgeIntentService.class);
            intent.putExtra("badgeCount", badge);
            try {
                context.startService(intent);
            } catch (IllegalStateException e) {
                // Background start not allowed (Android 8+): fall through to the plain badge.
                ShortcutBadger.applyCount(context, badge);
            }
            return;
        }
        if (badge == 0) {
            ShortcutBadger.removeCount(context);
        } else {
            ShortcutBadger.applyCount(context, badge);
        }
    }
}
