/*
 * Filters a TerminalAdapter's full list of TextRecord lines by a search text. Android's Filter
 * runs performFiltering on a worker thread and publishResults on the UI thread, where the matches
 * become the adapter's filteredItems.
 */
package com.mirazo.shared;

import android.widget.Filter;

import app.settings.TextRecord;

import java.util.ArrayList;
import java.util.Iterator;

class TerminalFilter extends Filter {

    final TerminalAdapter adapter;

    TerminalFilter(TerminalAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        ArrayList filterList;
        // A null or empty constraint yields the full items list itself, so clearing the search
        // shows every line again.
        if (constraint != null && constraint.length() > 0) {
            filterList = new ArrayList();
            Iterator iterator = adapter.items.iterator();
            // Keeps the lines whose text contains the constraint, ignoring case.
            while (iterator.hasNext()) {
                TextRecord entry = (TextRecord) iterator.next();
                // Example: constraint "ERR" keeps a line "boot error", since both are lowercased
                // before indexOf.
                if (entry.text.toLowerCase().indexOf(constraint.toString().toLowerCase()) > -1) {
                    filterList.add(entry);
                }
            }

            results.count = filterList.size();
        } else {
            results.count = adapter.items.size();
            filterList = adapter.items;
        }
        results.values = filterList;
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        adapter.filteredItems = (ArrayList) results.values;
        adapter.activity.adapter.notifyDataSetChanged();
    }
}
