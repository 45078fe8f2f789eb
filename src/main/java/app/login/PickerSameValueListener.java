package app.login;

import android.content.DialogInterface;
import android.widget.NumberPicker;

/**
 * Reports the selection as both old and new value, so the listener sees no change.
 */
class PickerSameValueListener implements DialogInterface.OnClickListener{
    final YearPickerDialog owner;
    final NumberPicker picker;
    final String selection;
    PickerSameValueListener(YearPickerDialog owner, NumberPicker picker, String selection) {
        this.owner = owner;
        this.picker = picker;
        this.selection = selection;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        owner.listener.onValueChange(picker, Integer.valueOf(selection), Integer.valueOf(selection));
    }

};
