/*
 * Opens the special-day editor's date picker for the end date and seeds it from the text already
 * on the end-date button.
 */
package com.mirazo.shared;

import android.view.View;

import app.settings.DateSchedule;

import java.util.Calendar;
import java.util.Date;

class EndDateClickListener implements View.OnClickListener {

    final SpecialDayEditActivity activity;

    EndDateClickListener(SpecialDayEditActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Calendar c;

        // With no end date yet, the picker starts from today at 23:59.
        if (activity.toDateButton.getText().toString().equals("")) {
            c = Calendar.getInstance();
            c.set(Calendar.HOUR_OF_DAY, 23);
            c.set(Calendar.MINUTE, 59);
        }
        else {
            c = Calendar.getInstance();
            // The day of month comes from DateSchedule.parseHourValue and the month from
            // parseMinuteValue minus one, because Calendar months start at 0. The year stays the
            // current one and the time becomes midnight.
            c.set(Calendar.DAY_OF_MONTH, DateSchedule.parseHourValue
                    (activity.toDateButton.getText().toString()));
            c.set(Calendar.MONTH, DateSchedule.parseMinuteValue
                    (activity.toDateButton.getText().toString()) - 1);
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
        }
        Date timeAsDate = c.getTime();
        activity.showDatePicker(timeAsDate, 1);
    }

}
