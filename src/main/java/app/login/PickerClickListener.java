/*
 * Forwards a dialog button click to the picker dialog's value listener.
 */
package app.login;

import android.content.DialogInterface;
import android.widget.NumberPicker;

class PickerClickListener implements DialogInterface.OnClickListener {

    final NumberPicker picker;
    final NumberPickerDialogFragment host;

    PickerClickListener(NumberPickerDialogFragment host, NumberPicker picker)
    {
        super();
        this.host = host;
        this.picker = picker;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Passes the current value as both the old and the new value;
        // AreaListFragment.onValueChange reads the old one.
        host.valueListener.onValueChange(picker, picker.getValue(), picker.getValue());

    }
}
