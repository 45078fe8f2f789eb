/*
 * Passes the position of the tapped drawer row to the control activity's selectMenuItem.
 */
package com.mirazo.shared;

import android.view.View;
import android.widget.AdapterView;

class ControlItemClickListener implements AdapterView.OnItemClickListener {
    final ControlActivity activity;

    ControlItemClickListener(ControlActivity uiActivity) {
        activity = uiActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectMenuItem(position);
    }
}
