/*
 * Opens the end-time picker for the access-time editor. The picker starts from the time in the end
 * label, or from 23:59 of the current day when that label is blank.
 */
package com.mirazo.shared;

import android.view.View;

import java.util.Calendar;
import java.util.Date;

class AccessTimeEndPickClickListener implements View.OnClickListener {
    final AccessTimeEditActivity activity;

    AccessTimeEndPickClickListener(AccessTimeEditActivity uiActivity) {
        activity = uiActivity;
    }

    @Override
    public void onClick(View v) {
        Calendar initialTime = null;
        int minute = 0;
        // A blank label means no end is set, so the picker starts at the last minute of the day.
        // Otherwise hour and minute come from the schedule's parsers.
        if (activity.toTimeButton.getText().toString().equals("")) {
            initialTime = Calendar.getInstance();
            initialTime.set(Calendar.HOUR_OF_DAY, 23);
            minute = 59;
        } else {
            initialTime = Calendar.getInstance();
            initialTime.set(Calendar.HOUR_OF_DAY, activity.accessTime.schedule.parseHour(activity.toTimeButton.getText()
                    .toString()));
            minute = activity.accessTime.schedule.parseMinute(activity.toTimeButton.getText().toString());
        }

        initialTime.set(Calendar.MINUTE, minute);
        Date initialDate = initialTime.getTime();
        // The date part stays today's. The 1 marks the end bound, where the start listener passes
        // 0.
        activity.setTimeFromPicker(initialDate, 1);
    }
}
