/*
 * Dialog button handler for LoginActivity that cancels the dialog whose button was pressed,
 * whatever the button.
 */
package app.login;

import android.content.DialogInterface;

class CancelDialogAltListener implements DialogInterface.OnClickListener {
    final LoginActivity owner;

    CancelDialogAltListener(LoginActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
