package com.mirazo.shared;

import android.view.View;

class SpecialDayOnlyYearClickListener implements View.OnClickListener {
    final SpecialDayEditActivity activity;

    SpecialDayOnlyYearClickListener(SpecialDayEditActivity uiActivity) {
        activity = uiActivity;
    }

    @Override
    public void onClick(View v) {
        // The picker opens on the year currently chosen with the only-year check.
        activity.showWeekdayPicker(activity.onlyYearValue);
    }
}
