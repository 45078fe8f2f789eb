/*
 * Stand-in for Firebase Cloud Messaging, which can't be had here: the service base class with the
 * two callbacks the app overrides. Nothing calls them but whoever delivers a message or a token.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
