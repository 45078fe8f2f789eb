package com.mirazo.shared;

import android.content.DialogInterface;

/**
 * Confirms the exit prompt, whichever button was pressed.
 */
class ConfirmDialogListener implements DialogInterface.OnClickListener {

    final MainBaseActivity activity;

    ConfirmDialogListener(MainBaseActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.openNotificationPolicySettings();
    }
}
