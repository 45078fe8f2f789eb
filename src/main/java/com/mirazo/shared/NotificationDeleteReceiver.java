/*
 * Broadcast receiver that, for actions starting with the app name plus NotificationDelete, takes
 * the text after the first semicolon as a notification ID and stores it as the clicked
 * notification in the settings.
 */
package com.mirazo.shared;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.login.AppSession;

public class NotificationDeleteReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent) {
        synchronized (this) {
            String action = intent.getAction();
            if (action.startsWith(AppSession.getInstance().getBaseUrl() + "NotificationDelete")) {
                // Example: an action of the app name, NotificationDelete, ";42" gives parts[1]
                // "42". Actions without a semicolon are ignored, and any later segments are
                // dropped.
                String[] parts = action.split(";");
                if (parts.length>1) {
                    final String id = parts[1];
                    try {
                        AppSession.getInstance().getMainController().removeNotificationSetting(id);
                    } catch (Exception e) {
                    }
                }
            }
        }
    }
}
