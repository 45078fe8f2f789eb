/*
 * Opens the special-day editor's date picker for the start date, passing 0 where the end-date
 * listener passes 1.
 */
package com.mirazo.shared;

import android.view.View;

import app.settings.DateSchedule;

import java.util.Calendar;

class StartDateClickListener implements View.OnClickListener {

    final SpecialDayEditActivity activity;

    StartDateClickListener(SpecialDayEditActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Calendar c;
        // Empty button text means today. Otherwise the day and month are parsed from the text as
        // in EndDateClickListener, keeping the current year.
        if (activity.fromDateButton.getText().toString().equals("")) {
            c = Calendar.getInstance();
        }
        else {
            c = Calendar.getInstance();
            c.set(Calendar.DAY_OF_MONTH, DateSchedule.parseHourValue
                    (activity.fromDateButton.getText().toString()));
            c.set(Calendar.MONTH, DateSchedule.parseMinuteValue
                    (activity.fromDateButton.getText().toString()) - 1);
        }

        // Both branches then move the time to midnight.
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);

        activity.showDatePicker(c.getTime(), 0);
    }

}
