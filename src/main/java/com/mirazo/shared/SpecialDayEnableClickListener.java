package com.mirazo.shared;

import android.view.View;

class SpecialDayEnableClickListener implements View.OnClickListener {
    final SpecialDayEditActivity activity;

    SpecialDayEnableClickListener(SpecialDayEditActivity uiActivity) {
        activity = uiActivity;
    }

    @Override
    public void onClick(View v) {
        // Field state follows the checkbox after the click: checked enables the fields, unchecked
        // disables them.
        if (activity.alwaysCheck.isChecked()) {
            activity.showAlwaysMode();
        } else {
            activity.showRepeatMode();
        }
    }
}
