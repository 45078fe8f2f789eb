package com.mirazo.shared;

import android.view.View;

class SpecialDayDateClickListener implements View.OnClickListener {
    final SpecialDayEditActivity activity;

    SpecialDayDateClickListener(SpecialDayEditActivity uiActivity) {
        activity = uiActivity;
    }

    @Override
    public void onClick(View v) {
        // The picker opens on the year currently chosen by the code toggle.
        activity.showWeekdayPicker(activity.onlyYearValue);
    }
}
