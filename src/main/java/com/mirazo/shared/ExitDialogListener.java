/*
 * Finishes the given MainBaseActivity whenever any dialog button is clicked, since the which
 * argument is not checked.
 */
package com.mirazo.shared;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {

    final MainBaseActivity activity;

    ExitDialogListener(MainBaseActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
