/*
 * Dialog button listener that resets the slot of the host's current area through the host's comm
 * service, then dismisses the dialog.
 */
package app.login;

import android.content.DialogInterface;

class ActionDialogListener implements DialogInterface.OnClickListener {
    final DialogHost dialogHost;

    ActionDialogListener(DialogHost host) {
        this.dialogHost = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.dialogHost.getCommService().resetArea(this.dialogHost.getArea().slot);
        dialog.dismiss();
    }
}
