/*
 * Handles the cancel button of TimeProfileDialog by passing old value 0 and new value -1 to the
 * dialog's listener; -1 lies outside the picker's range of 0 to 2.
 */
package app.login;

import android.content.DialogInterface;
import android.widget.NumberPicker;

class TimeProfileCancelListener implements DialogInterface.OnClickListener {
    final TimeProfileDialog ownerClass;
    final NumberPicker np;

    TimeProfileCancelListener(TimeProfileDialog ownerClass, NumberPicker np) {
        this.ownerClass = ownerClass;
        this.np = np;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        ownerClass.valueChangeListener.onValueChange(np, 0, -1);
    }
}
