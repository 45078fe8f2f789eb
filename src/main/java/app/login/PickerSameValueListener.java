package app.login;

import android.content.DialogInterface;
import android.widget.NumberPicker;

/**
 * Reports the key as both old and new value, so the listener sees no change.
 */
class PickerSameValueListener implements DialogInterface.OnClickListener{
    final YearPickerDialog owner;
    final NumberPicker picker;
    final String key;
    PickerSameValueListener(YearPickerDialog owner, NumberPicker picker, String key) {
        this.owner = owner;
        this.picker = picker;
        this.key = key;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        owner.listener.onValueChange(picker, Integer.valueOf(key), Integer.valueOf(key));
    }

};
