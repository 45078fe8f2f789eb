/*
 * Follows notification policy access for the main activity. On the grant-changed broadcast, and
 * only on Android O or later, it refreshes the activity's NotificationManager and stores whether
 * access is now granted.
 */
package com.mirazo.shared;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

class NotificationPolicyReceiver extends BroadcastReceiver {
    final MainBaseActivity activity;

    private boolean policyGranted = false;

    NotificationPolicyReceiver(MainBaseActivity uiActivity) {
        activity = uiActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (NotificationManager.ACTION_NOTIFICATION_POLICY_ACCESS_GRANTED_CHANGED.equals(intent.getAction())
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            policyGranted = activity.notificationManager.isNotificationPolicyAccessGranted();
        }
    }
}
