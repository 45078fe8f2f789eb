/*
 * Stores the tapped access-time entry on the list activity and opens the editor for it, unless the
 * entry is flagged as selected.
 */
package com.mirazo.shared;

import android.view.View;
import android.widget.AdapterView;

import app.settings.NamedEntry;

class AccessTimeListItemClickListener implements AdapterView.OnItemClickListener {
    final AccessTimeListActivity activity;

    AccessTimeListItemClickListener(AccessTimeListActivity uiActivity) {
        activity = uiActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedItem = (NamedEntry) activity.adapter.getItem(position);
        // selectedItem is set even when the editor does not open.
        if (!activity.selectedItem.isSelected) {
            activity.openEditAccessTime();
        }
    }
}
