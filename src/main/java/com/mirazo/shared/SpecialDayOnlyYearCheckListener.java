package com.mirazo.shared;

import android.view.View;

import app.settings.DateSchedule;

class SpecialDayOnlyYearCheckListener implements View.OnClickListener {
    final SpecialDayEditActivity activity;

    SpecialDayOnlyYearCheckListener(SpecialDayEditActivity uiActivity) {
        activity = uiActivity;
    }

    @Override
    public void onClick(View v) {
        // Turning the toggle on always resets to the current year; turning it off hides the year
        // but keeps onlyYearValue.
        if (activity.onlyYearCheck.isChecked()) {
            activity.onlyYearValue = DateSchedule.currentYear();
            activity.onlyYearButton.setVisibility(View.VISIBLE);
            activity.onlyYearButton.setText(String.valueOf(activity.onlyYearValue));
        } else {
            activity.onlyYearButton.setVisibility(View.INVISIBLE);
        }
    }
}
