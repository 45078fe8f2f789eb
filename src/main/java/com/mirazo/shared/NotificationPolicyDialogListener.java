/*
 * Holds the MainBaseActivity passed in and, on a dialog click, hands off to its
 * openNotificationPolicySettings, ignoring both the dialog and which arguments.
 */
package com.mirazo.shared;

import android.content.DialogInterface;

/**
 * Opens the notification policy settings, whichever button was pressed.
 */
class NotificationPolicyDialogListener implements DialogInterface.OnClickListener {

    final MainBaseActivity activity;

    NotificationPolicyDialogListener(MainBaseActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.openNotificationPolicySettings();
    }
}
