package app.login;

import android.content.DialogInterface;
import android.widget.NumberPicker;

/**
 * Cancel button of the number picker; it reports a change with old and new value both 0, so the
 * listener must treat that as cancel.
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
        owner.valueListener.onValueChange(picker,0 , 0);
    }
};
