/*
 * Dialog click handler that finishes the given MainBaseActivity for every button, as the which
 * argument is ignored.
 */
package com.mirazo.shared;

import android.content.DialogInterface;

class NotificationExitListener implements DialogInterface.OnClickListener {

    final MainBaseActivity activity;

    NotificationExitListener(MainBaseActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
