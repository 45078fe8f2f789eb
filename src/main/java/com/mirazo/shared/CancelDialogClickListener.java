/*
 * Cancels the special-day dialog whichever button was pressed, so any cancel listener set on the
 * dialog also runs.
 */
package com.mirazo.shared;

import android.content.DialogInterface;

class CancelDialogClickListener implements DialogInterface.OnClickListener {
    final SpecialDayEditActivity activity;

    CancelDialogClickListener(SpecialDayEditActivity uiActivity) {
        activity = uiActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
