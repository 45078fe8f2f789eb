/*
 * Starts AccessTimeListActivity for a result so that an access time can be picked for the special
 * day being edited.
 */
package com.mirazo.shared;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.settings.NamedEntry;

import java.util.Collection;

class SpecialDayTimeClickListener implements View.OnClickListener {

    final SpecialDayEditActivity activity;

    SpecialDayTimeClickListener(SpecialDayEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // The extras carry the action code 27 and the ids of the time profile and special day
        // being edited.
        bundle.putInt("ResultAction", 27);
        bundle.putInt("TimeProfileID", activity.timeProfileId);
        bundle.putInt("SpecialDayID", activity.specialDayId);

        // spare is cleared and refilled from intervalsByKey before the list activity starts, with
        // each entry keyed by its name.
        activity.profileStore.spare.clear();

        for (NamedEntry ne : (Collection<NamedEntry>) activity.profileStore.intervalsByKey.values()) {
            activity.profileStore.spare.put(ne.name, ne);
        }

        Intent targetIntent = new Intent(activity.context,
                AccessTimeListActivity.class);
        targetIntent.putExtras(bundle);
        activity.startActivityForResult(targetIntent, 0);
    }
}
