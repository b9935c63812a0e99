/*
 * Turns incoming Firebase Cloud Messaging pushes that carry a notification part into system
 * notifications. onMessageReceived takes the title and body from the message and passes them to
 * showNotification. showNotification builds a notification that opens Design_Dashboard when tapped
 * and posts it on the channel named by the default_notification_channel_id resource. On Android O
 * and later it creates that channel before posting. onNewToken only passes the token on to the
 * base class.
 */
package com.dalrebex.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.dalrebex.R;
import com.dalrebex.design.Design_Dashboard;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseInstanceIDService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseInstanceIDService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Messages without a notification part, such as data-only payloads, produce no
        // notification.
        if (remoteMessage.getNotification() != null) {
            showNotification(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody());

        }
    }

    @Override
    public void onNewToken(String token) {

        super.onNewToken(token);
    }

    public void showNotification(String title, String body) {
        Intent intent = new Intent(this, Design_Dashboard.class);
        // Tapping the notification starts Design_Dashboard, and with FLAG_ONE_SHOT this
        // PendingIntent can be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);
        String channelId = getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.app_logo)
                        .setContentTitle(title)
                        .setContentText(body)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
// Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is created with the same id the builder was given, so the notification
            // is posted on it.
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }
        // Because the id is fixed at 0, each new message replaces the notification still on screen
        // instead of adding another.
        notificationManager.notify(0, notificationBuilder.build());
    }
}
