/*
 * Opens the special-day editor for the tapped row. It reads the item from the filtered list,
 * records the item's rank on the fragment as position, and passes that rank as SpecialDayID with a
 * ResultAction of 28. pendingRefresh is set before the editor starts for a result with request
 * code 0.
 */
package app.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import app.settings.SpecialDayItem;

import com.mirazo.shared.SpecialDayEditActivity;

class SpecialDayItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final SpecialDaysFragment fragment;

    SpecialDayItemClickListener(SpecialDaysFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView pParent, View pView, int pPosition, long pID) {
        // Positions come from the visible rows, so after a search the tapped row still maps to the
        // right item.
        SpecialDayItem lSpecialDayItem = (SpecialDayItem) this.fragment.getListAdapter().getItem(pPosition);
        // The editor receives the rank, not the row position, as the SpecialDayID.
        this.fragment.position = lSpecialDayItem.rank;

        Intent lSpecialDayIntent = new Intent(this.fragment.getContext(), SpecialDayEditActivity.class);
        Bundle lArguments = new Bundle();
        lArguments.putInt("ResultAction", 28);
        lArguments.putInt("SpecialDayID", this.fragment.position);
        lSpecialDayIntent.putExtras(lArguments);

        this.fragment.pendingRefresh = true;
        this.fragment.startActivityForResult(lSpecialDayIntent, 0);
    }

}
