/*
 * Saves each new Firebase Cloud Messaging registration token in the app settings and marks push
 * registration as done.
 */
package com.mirazo.shared;

import app.login.AppSession;

import com.google.firebase.messaging.FirebaseMessagingService;

public class MyFirebaseInstanceIDService extends FirebaseMessagingService {
    private void storeToken(String token) {
    }

    @Override
    public void onNewToken(String token)
    {
        AppSession.getInstance().getMainController().saveRegId(token);
        AppSession.getInstance().getMainController().pushRegistered = Boolean.TRUE;
        storeToken(token);
    }
}
