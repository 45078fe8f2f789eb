package app.login;

import android.content.DialogInterface;
import android.widget.NumberPicker;

/**
 * Cancel button of the number picker; it closes the dialog without reporting a change to the
 * listener.
 */
class NumberPickerCancelListener implements DialogInterface.OnClickListener{
    final NumberPickerDialogFragment owner;
    final NumberPicker picker;
    NumberPickerCancelListener(NumberPickerDialogFragment owner, NumberPicker picker) {
        this.owner = owner;
        this.picker = picker;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
};
