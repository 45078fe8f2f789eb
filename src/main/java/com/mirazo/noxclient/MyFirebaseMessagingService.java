/*
 * Receives push messages from Firebase Cloud Messaging. Each message goes to a shared
 * NotificationHelper, which builds the notification, together with an intent that opens
 * MainActivity, the notification and audio managers and the icon.
 */
package com.mirazo.noxclient;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.login.NotificationHelper;
import app.res.DrawableRes;

public class MyFirebaseMessagingService extends com.mirazo.shared.MyFirebaseInstanceIDService {

    @Override
    public void onMessageReceived(RemoteMessage message)  {
        // errors while showing the notification are ignored
        try {
            int largeIcon = DrawableRes.notification_icon_nox;
            Intent intent = new Intent(this, MainActivity.class);
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            NotificationHelper notificationHelper = new NotificationHelper();
            // A new helper is created for every message, and any exception it throws ends the call
            // silently.
            notificationHelper.onMessageReceived(this, message, intent, notificationManager, audioManager, largeIcon);
        }
        catch (Exception ignored) { //NOSONAR
        }

    }
}
