/*
 * Cancels the number picker dialog when its negative button is pressed, so no value reaches the
 * listener.
 */
package app.login;

import android.content.DialogInterface;
import android.widget.NumberPicker;

class NegativeClickListener implements DialogInterface.OnClickListener {
    final NumberPickerDialog dialog;
    final NumberPicker picker;

    NegativeClickListener(NumberPickerDialog dialog, NumberPicker picker) {
        this.dialog = dialog;
        this.picker = picker;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Uses the DialogInterface argument, which shadows the field of the same name.
        dialog.cancel();
    }
}
