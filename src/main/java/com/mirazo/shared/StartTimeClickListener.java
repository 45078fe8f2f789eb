/*
 * Opens the special-day editor's time picker for the start time, passing 0 as the second argument.
 */
package com.mirazo.shared;

import android.view.View;

import app.settings.DateSchedule;

import java.util.Calendar;

class StartTimeClickListener implements View.OnClickListener {

    final SpecialDayEditActivity activity;

    StartTimeClickListener(SpecialDayEditActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Calendar c;
        // With no start time yet the picker gets 00:00 today. Otherwise DateSchedule.parseHour and
        // parseMinute read the hour and minute from the button text, and the date part stays
        // today's.
        if (activity.fromTimeButton.getText().toString().equals("")) {
            c = Calendar.getInstance();
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
        }
        else {
            c = Calendar.getInstance();
            c.set(Calendar.HOUR_OF_DAY, DateSchedule.parseHour
                    (activity.fromTimeButton.getText().toString()));
            c.set(Calendar.MINUTE, DateSchedule.parseMinute
                    (activity.fromTimeButton.getText().toString()));
        }

        activity.showTimePicker(c.getTime(), 0);
    }

}
