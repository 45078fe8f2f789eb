/*
 * Narrows the alarm adapter's list to entries whose display name contains the typed text, ignoring
 * case, and hands the result back to the adapter as its visible list. A null or empty query
 * restores the full list.
 */
package app.login;

import android.widget.Filter;

import java.util.ArrayList;

import app.settings.EventLogEntry;

class AlarmFilter extends Filter {


    final AlarmListAdapter adapter;

    AlarmFilter(AlarmListAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    protected Filter.FilterResults performFiltering(CharSequence constraint) {
        Filter.FilterResults result = new Filter.FilterResults();

        if ((constraint != null) && (constraint.length() > 0)) {
            ArrayList<EventLogEntry> lNewItems = new ArrayList();

            for (EventLogEntry lAlarm : (ArrayList<EventLogEntry>) this.adapter.items) {

                // Entries with a partition of zero or more are matched on their note, the others
                // on their user field, the same fields the adapter shows for each kind. Example:
                // the query "door" matches the note "Front Door".
                String lReadableName = (lAlarm.partition >= 0) ? lAlarm.note : lAlarm.user;
                if (lReadableName.toLowerCase().indexOf(constraint.toString().toLowerCase()) > -1) {
                    lNewItems.add(lAlarm);
                }
            }

            result.count = lNewItems.size();
            result.values = lNewItems;
        } else {

            result.count = this.adapter.items.size();
            result.values = this.adapter.items;
        }

        return result;
    }


    protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
        // In the empty-query case this is the adapter's own items list itself, not a copy.
        this.adapter.visibleItems = (ArrayList) results.values;
        this.adapter.fragment.adapter.notifyDataSetChanged();
    }
}
