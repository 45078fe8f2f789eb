package com.mirazo.shared;

import android.view.View;

class SpecialDayDisableClickListener implements View.OnClickListener {
    final SpecialDayEditActivity activity;

    SpecialDayDisableClickListener(SpecialDayEditActivity uiActivity) {
        activity = uiActivity;
    }

    @Override
    public void onClick(View v) {
        // This is the opposite of the enable checkbox: checked disables the fields.
        if (activity.repeatCheck.isChecked()) {
            activity.showRepeatMode();
        } else {
            activity.showAlwaysMode();
        }
    }
}
