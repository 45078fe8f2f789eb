package com.mirazo.shared;

import android.view.View;

class SpecialDaySecondCheckListener implements View.OnClickListener {
    final SpecialDayEditActivity activity;

    SpecialDaySecondCheckListener(SpecialDayEditActivity uiActivity) {
        activity = uiActivity;
    }

    @Override
    public void onClick(View v) {
        if (activity.neverCheck.isChecked()) {
            activity.timeRangeCheck.setChecked(false);
        }
    }
}
