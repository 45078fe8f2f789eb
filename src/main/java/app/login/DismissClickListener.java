/*
 * Dialog button handler that only dismisses the dialog; the stored owner is not used by the click.
 */
package app.login;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener{
    final FloorsFragment owner;

    DismissClickListener(FloorsFragment owner) {
        this.owner=owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
};
