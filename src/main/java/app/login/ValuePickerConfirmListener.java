/*
 * Confirm-button handler for a TimeProfileDialog number picker; it reports the picker's current
 * value through the dialog's value change listener.
 */
package app.login;

import android.content.DialogInterface;
import android.widget.NumberPicker;

class ValuePickerConfirmListener implements DialogInterface.OnClickListener {
    final TimeProfileDialog owner;
    final NumberPicker picker;

    ValuePickerConfirmListener(TimeProfileDialog owner, NumberPicker picker) {
        this.owner = owner;
        this.picker = picker;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Old and new value are both the current value, and the dialog's valueChangeListener must
        // be set before the button is pressed.
        owner.valueChangeListener.onValueChange(picker, picker.getValue(), picker.getValue());
    }
}
