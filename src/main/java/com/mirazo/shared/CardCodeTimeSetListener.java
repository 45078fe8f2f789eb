/*
 * Stores the hour (0 to 23) and minute chosen in a TimePickerDialog on the edit activity, then
 * calls its commitPickedValue. The fields are set before that call so it can read them.
 */
package com.mirazo.shared;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

class CardCodeTimeSetListener implements TimePickerDialog.OnTimeSetListener {

    final UserCardCodeEditActivity activity;

    CardCodeTimeSetListener(UserCardCodeEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Save the input
        activity.pickerHour = hourOfDay;
        activity.pickerMinute = minute;
        activity.commitPickedValue();
    }
}
