/*
 * Dialog button listener that closes the dialog without any other action.
 */
package app.login;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
    final DialogHost dialogHost;

    DismissListener(DialogHost host) {
        this.dialogHost = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
