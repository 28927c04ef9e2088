/*
 * Posts a blank notification that carries a launcher badge count, taken from the "badgeCount"
 * extra, and replaces the one posted before it. onStart gets the NotificationManager before
 * passing the intent on to the worker thread. onHandleIntent then cancels the previous id, moves
 * to a new id, lets ShortcutBadger attach the count and posts the notification. notificationId is
 * the only state kept between intents.
 */
package com.renreria.ylg.util.jstojava;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.renreria.ylg.R;

import me.leolin.shortcutbadger.ShortcutBadger;

public class BadgeIntentService extends IntentService {

    private NotificationManager mNotificationManager;
    private int notificationId=0;

    @Override
    public void onStart(Intent intent, int startId) {
        // Set before super.onStart hands the intent to the worker thread, which uses it at once.
        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        super.onStart(intent, startId);
    }

    public BadgeIntentService() {
        super("BadgeIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent!=null){
            // A missing extra gives a count of 0.
            int badgeCount = intent.getIntExtra("badgeCount", 0);

            //清除以前的旧数据
            mNotificationManager.cancel(notificationId);

            // Ids start at 1. Because the old id was just cancelled, this instance shows one badge
            // notification at a time.
            notificationId++;
            Notification notification = new Notification.Builder(getApplicationContext()).setContentTitle("").setContentText("").setSmallIcon(R.drawable.loglogo).build();
            ShortcutBadger.applyNotification(getApplicationContext(), notification, badgeCount);
            mNotificationManager.notify(notificationId, notification);
        }

    }
}
