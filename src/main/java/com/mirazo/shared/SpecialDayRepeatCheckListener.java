package com.mirazo.shared;

import android.view.View;

class SpecialDayRepeatCheckListener implements View.OnClickListener {
    final SpecialDayEditActivity activity;

    SpecialDayRepeatCheckListener(SpecialDayEditActivity uiActivity) {
        activity = uiActivity;
    }

    @Override
    public void onClick(View v) {
        // This is the opposite of the always checkbox: checked shows repeat mode.
        if (activity.repeatCheck.isChecked()) {
            activity.showRepeatMode();
        } else {
            activity.showAlwaysMode();
        }
    }
}
