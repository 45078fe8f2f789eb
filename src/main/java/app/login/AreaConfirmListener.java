/*
 * Click handler that resets the area held by the owning floors fragment, identified by its slot,
 * and then dismisses the dialog.
 */
package app.login;

import android.content.DialogInterface;

class AreaConfirmListener implements DialogInterface.OnClickListener{
    final FloorsFragment owner;
    AreaConfirmListener(FloorsFragment owner) {
        this.owner=owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        owner.getCommService().resetArea(owner.getArea().slot);
        dialogInterface.dismiss();
    }
};
