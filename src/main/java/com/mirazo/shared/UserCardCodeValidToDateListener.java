/*
 * Opens the date picker for the valid-to bound. pickedBound is set to 1 first. An unset bound
 * (zero millis) starts the picker at the current date instead of the stored timestamp.
 */
package com.mirazo.shared;

import android.view.View;

import java.util.Date;

import app.settings.ByteConverter;

class UserCardCodeValidToDateListener implements View.OnClickListener {
    final UserCardCodeEditActivity activity;

    UserCardCodeValidToDateListener(UserCardCodeEditActivity uiActivity) {
        activity = uiActivity;
    }

    @Override
    public void onClick(View v) {
        activity.pickedBound = 1;
        Date date = null;
        if (activity.validToMillis == 0) {
            date = new Date();
        } else {
            date = ByteConverter.dateFromTimestamp(activity.validToMillis);
        }
        activity.showDatePicker(date);
    }
}
