/*
 * Filters a TerminalAdapter's text records by a case-insensitive substring and hands the result
 * back to the adapter. Android's Filter calls performFiltering on a worker thread and
 * publishResults on the UI thread, so the adapter's filteredItems list is only replaced on the UI
 * thread.
 */
package app.login;

import android.widget.Filter;

import app.settings.TextRecord;

import java.util.ArrayList;
import java.util.Iterator;

class ListFilter extends Filter {
    final TerminalAdapter adapter;

    ListFilter(TerminalAdapter terminalAdapter) {
        super();
        this.adapter = terminalAdapter;
    }

    @Override
    protected Filter.FilterResults performFiltering(CharSequence constraint) {
        Filter.FilterResults results = new Filter.FilterResults();
        ArrayList filtered;
        // A null or empty constraint returns the adapter's items list itself, not a copy, so
        // filteredItems and items become the same list again.
        if (constraint != null && constraint.length() > 0) {
            filtered = new ArrayList();
            Iterator iterator = this.adapter.items.iterator();
            // Keeps the lines whose text contains the constraint, ignoring case.
            while (iterator.hasNext()) {
                TextRecord entry = (TextRecord) iterator.next();
                // For example, the constraint "Door" keeps a record whose text is "front door
                // open", because both sides are lowercased before indexOf runs.
                if (entry.text.toLowerCase().indexOf(constraint.toString().toLowerCase()) > -1) {
                    filtered.add(entry);
                }
            }
            results.count = filtered.size();
        } else {
            results.count = this.adapter.items.size();
            filtered = this.adapter.items;
        }
        results.values = filtered;
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
        this.adapter.filteredItems = (ArrayList) results.values;
        // Notifies the fragment's adapter, so getCount and getView then read the new
        // filteredItems.
        this.adapter.host.adapter.notifyDataSetChanged();
    }
}
