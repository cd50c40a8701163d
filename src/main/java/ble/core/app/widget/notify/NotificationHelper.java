/*
 * Posts a single auto-cancelling notification with a given icon, title and text, on a fixed
 * channel and a fixed id.
 */
package ble.core.app.widget.notify;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.view.View;

import androidx.core.app.NotificationCompat;

/**
 * Posts a plain notification (used for a battery's protection faults).
 */
public class NotificationHelper {
    public static final String CHANNEL_ID = "battery_notify";
    public static final int NOTIFY_ID = 1;

    public static void showNotification(Activity activity, int iconRes, String title, String text, View.OnClickListener listener) {
        // A null activity makes the call return without doing anything.
        if (activity == null) return;
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels are required from API 26. Registering the same CHANNEL_ID again does not add a
        // second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_DEFAULT));
        }
        // With the fixed NOTIFY_ID, each call replaces the previous notification instead of
        // stacking another. setAutoCancel removes it when tapped.
        manager.notify(NOTIFY_ID, new NotificationCompat.Builder(activity, CHANNEL_ID)
                .setSmallIcon(iconRes)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true)
                .build());
    }
}
