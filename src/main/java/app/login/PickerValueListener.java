package app.login;

import android.content.DialogInterface;
import android.widget.NumberPicker;

/**
 * OK button: passes the selection as the old value and the picked label parsed as the new value;
 * both must be numeric strings.
 */
class PickerValueListener implements DialogInterface.OnClickListener{
    final YearPickerDialog owner;
    final NumberPicker picker;
    final String selection;
    final String values[];
    PickerValueListener(YearPickerDialog owner, NumberPicker picker, String selection, String values[]) {
        this.owner = owner;
        this.picker = picker;
        this.selection = selection;
        this.values= values;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        owner.listener.onValueChange(picker, Integer.valueOf(selection), Integer.valueOf(values[picker.getValue()]));
    }

};
