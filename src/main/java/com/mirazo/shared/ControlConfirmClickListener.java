/*
 * Logs out of the control activity with true when the confirm dialog's positive button is pressed.
 * Any other button does nothing here.
 */
package com.mirazo.shared;

import android.content.DialogInterface;

class ControlConfirmClickListener implements DialogInterface.OnClickListener {
    final ControlActivity activity;
    ControlConfirmClickListener(ControlActivity uiActivity){
        activity = uiActivity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            activity.logout(true);
        }
    }
}
