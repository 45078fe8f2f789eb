/*
 * Filters the access-time adapter's entries by a case-insensitive substring of their titles.
 * performFiltering builds the matching list, then publishResults puts it into filteredItems and
 * refreshes the list through the activity's adapter.
 */
package com.mirazo.shared;

import android.widget.Filter;

import java.util.ArrayList;

import app.settings.NamedEntry;

class AccessTimeListFilter extends Filter {

    final AccessTimeAdapter adapter;

    AccessTimeListFilter(AccessTimeAdapter uiAdapter) {
        adapter = uiAdapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        final FilterResults oReturn = new FilterResults();
        // Null or empty input publishes adapter.items itself, not a copy, so every entry shows
        // again.
        if ((constraint != null) && (constraint.length() > 0)) {
            final ArrayList<NamedEntry> filtered = new ArrayList<NamedEntry>();
            for (NamedEntry item : (ArrayList<NamedEntry>) adapter.items) {
                // Both sides are lowercased, so "gate" matches "Main Gate".
                if (item.title.toLowerCase().indexOf(constraint.toString().toLowerCase()) > -1) {
                    filtered.add(item);
                }
            }
            oReturn.count = filtered.size();
            oReturn.values = filtered;
        } else {
            oReturn.count = adapter.items.size();
            oReturn.values = adapter.items;
        }
        return oReturn;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        adapter.filteredItems = (ArrayList<NamedEntry>) results.values;
        adapter.activity.adapter.notifyDataSetChanged();
    }
}
