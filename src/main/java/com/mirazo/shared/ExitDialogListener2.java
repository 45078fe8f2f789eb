package com.mirazo.shared;

import android.content.DialogInterface;

/**
 * Finishes the activity when the dialog button is pressed, whichever button is used.
 */
class ExitDialogListener2 implements DialogInterface.OnClickListener {

    final MainBaseActivity activity;

    ExitDialogListener2(MainBaseActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
