/*
 * Handles the negative button of ListPickerDialog by passing 0 as both old and new value to the
 * dialog's listener, which must already be set.
 */
package app.login;

import android.content.DialogInterface;
import android.widget.NumberPicker;

class ResetClickListener implements DialogInterface.OnClickListener {
    final ListPickerDialog ownerClass;
    final NumberPicker np;

    ResetClickListener(ListPickerDialog ownerClass, NumberPicker np) {
        this.ownerClass = ownerClass;
        this.np = np;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        ownerClass.valueChangeListener.onValueChange(np, 0, 0);
    }
}
