/*
 * Confirm-button handler for a ListPickerDialog number picker. It reports the picker's current
 * value as both the old and the new value, so the listener cannot tell them apart.
 */
package app.login;

import android.content.DialogInterface;
import android.widget.NumberPicker;

/**
 * Passes the picked value to the dialog's value change listener.
 */
class PickerConfirmListener implements DialogInterface.OnClickListener {
    final ListPickerDialog owner;
    final NumberPicker picker;

    PickerConfirmListener(ListPickerDialog owner, NumberPicker picker) {
        this.owner = owner;
        this.picker = picker;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i1) {
        owner.valueChangeListener.onValueChange(picker, picker.getValue(), picker.getValue());
    }
}
