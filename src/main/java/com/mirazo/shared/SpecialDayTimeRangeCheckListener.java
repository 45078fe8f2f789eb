package com.mirazo.shared;

import android.view.View;

class SpecialDayTimeRangeCheckListener implements View.OnClickListener {
    final SpecialDayEditActivity activity;

    SpecialDayTimeRangeCheckListener(SpecialDayEditActivity uiActivity) {
        activity = uiActivity;
    }

    @Override
    public void onClick(View v) {
        // The time-range and never checks are mutually exclusive, but both may be left unchecked.
        if (activity.timeRangeCheck.isChecked()) {
            activity.neverCheck.setChecked(false);
        }
    }
}
