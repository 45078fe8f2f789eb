/*
 * Dialog button listener with the same effect as ActionDialogListener: it resets the host area's
 * slot through the comm service and dismisses the dialog.
 */
package app.login;

import android.content.DialogInterface;

class ConfirmDialogListener implements DialogInterface.OnClickListener {
    final DialogHost dialogHost;

    ConfirmDialogListener(DialogHost host) {
        this.dialogHost = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.dialogHost.getCommService().resetArea(this.dialogHost.getArea().slot);
        dialog.dismiss();
    }
}
