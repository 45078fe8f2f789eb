/*
 * Dialog button handler that asks the owner's comm service to reset the owner's current area,
 * found by its slot, and then closes the dialog.
 */
package app.login;

import android.content.DialogInterface;

class AreaConfirmDialogListener implements DialogInterface.OnClickListener{
    final FloorsFragment owner;
    AreaConfirmDialogListener(FloorsFragment owner) {
        this.owner=owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        owner.getCommService().resetArea(owner.getArea().slot);
        dialogInterface.dismiss();
    }
};
