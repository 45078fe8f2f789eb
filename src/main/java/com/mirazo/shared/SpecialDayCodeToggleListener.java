package com.mirazo.shared;

import android.view.View;

import app.settings.DateSchedule;

class SpecialDayCodeToggleListener implements View.OnClickListener {
    final SpecialDayEditActivity activity;

    SpecialDayCodeToggleListener(SpecialDayEditActivity uiActivity) {
        activity = uiActivity;
    }

    @Override
    public void onClick(View v) {
        // Turning the toggle on always resets to the current year; turning it off hides the year
        // but keeps selectedYear.
        if (activity.codeToggle.isChecked()) {
            activity.selectedYear = DateSchedule.currentYear();
            activity.codeView.setVisibility(View.VISIBLE);
            activity.codeView.setText(String.valueOf(activity.selectedYear));
        } else {
            activity.codeView.setVisibility(View.INVISIBLE);
        }
    }
}
