package com.mirazo.shared;

import android.view.View;

class SpecialDayAlwaysCheckListener implements View.OnClickListener {
    final SpecialDayEditActivity activity;

    SpecialDayAlwaysCheckListener(SpecialDayEditActivity uiActivity) {
        activity = uiActivity;
    }

    @Override
    public void onClick(View v) {
        // Mode follows the checkbox after the click: checked shows always mode, unchecked repeat
        // mode.
        if (activity.alwaysCheck.isChecked()) {
            activity.showAlwaysMode();
        } else {
            activity.showRepeatMode();
        }
    }
}
