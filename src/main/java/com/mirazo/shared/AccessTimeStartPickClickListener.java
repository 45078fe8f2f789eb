/*
 * Opens the start-time picker for the access-time editor. The picker starts from the time in the
 * start label, or from midnight of the current day when that label is blank.
 */
package com.mirazo.shared;

import android.view.View;

import java.util.Calendar;
import java.util.Date;

class AccessTimeStartPickClickListener implements View.OnClickListener {
    final AccessTimeEditActivity activity;

    AccessTimeStartPickClickListener(AccessTimeEditActivity uiActivity) {
        activity = uiActivity;
    }

    @Override
    public void onClick(View v) {
        Calendar initialTime = null;
        // A blank label means no start is set, so the picker opens at 00:00. Otherwise hour and
        // minute come from the schedule's parsers.
        if (activity.fromTimeButton.getText().toString().equals("")) {
            initialTime = Calendar.getInstance();
            initialTime.set(Calendar.HOUR_OF_DAY, 0);
            initialTime.set(Calendar.MINUTE, 0);
        } else {
            initialTime = Calendar.getInstance();
            initialTime.set(Calendar.HOUR_OF_DAY, activity.accessTime.schedule.parseHour(activity.fromTimeButton.getText()
                    .toString()));
            initialTime.set(Calendar.MINUTE, activity.accessTime.schedule.parseMinute(activity.fromTimeButton.getText()
                    .toString()));
        }
        Date initialDate = initialTime.getTime();
        // The date part stays today's. The 0 marks the start bound, where the end listener passes
        // 1.
        activity.setTimeFromPicker(initialDate, 0);
    }
}
