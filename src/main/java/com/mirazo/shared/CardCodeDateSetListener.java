/*
 * Copies the date chosen in a DatePickerDialog into the edit activity's picker fields, then has
 * the activity commit them. The month arrives 0-based, as DatePicker reports it.
 */
package com.mirazo.shared;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class CardCodeDateSetListener implements DatePickerDialog.OnDateSetListener {


    final UserCardCodeEditActivity activity;

    CardCodeDateSetListener(UserCardCodeEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // Save the input
        activity.pickerYear = year;
        activity.pickerMonth = month;
        activity.pickerDay = day;
        activity.commitPickedDateTime();
    }
}
