package com.mirazo.shared;

import android.view.View;

class SpecialDayFirstCheckListener implements View.OnClickListener {
    final SpecialDayEditActivity activity;

    SpecialDayFirstCheckListener(SpecialDayEditActivity uiActivity) {
        activity = uiActivity;
    }

    @Override
    public void onClick(View v) {
        // The first and second checks are mutually exclusive, but both may be left unchecked.
        if (activity.timeRangeCheck.isChecked()) {
            activity.neverCheck.setChecked(false);
        }
    }
}
