/*
 * Keeps the never and time-range checks apart: checking never unchecks the time range, and
 * unchecking never changes nothing.
 */
package com.mirazo.shared;

import android.view.View;

class SpecialDayNeverCheckListener implements View.OnClickListener {
    final SpecialDayEditActivity activity;

    SpecialDayNeverCheckListener(SpecialDayEditActivity uiActivity) {
        activity = uiActivity;
    }

    @Override
    public void onClick(View v) {
        if (activity.neverCheck.isChecked()) {
            activity.timeRangeCheck.setChecked(false);
        }
    }
}
