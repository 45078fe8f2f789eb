package app.login;

import android.widget.Filter;

import app.settings.TextRecord;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Filter over the adapter's items. An empty or null constraint returns the full list itself, not a
 * copy.
 */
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
        if (constraint != null && constraint.length() > 0) {
            filtered = new ArrayList();
            Iterator iterator = this.adapter.items.iterator();
            // With a non-empty constraint and at least one item, filtering always throws a
            // NullPointerException.
            if (iterator.hasNext()) {
                TextRecord entry = (TextRecord) iterator.next();
                throw null;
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
        // The result list replaces filteredItems; the host list adapter is then notified.
        this.adapter.filteredItems = (ArrayList) results.values;
        this.adapter.host.adapter.notifyDataSetChanged();
    }
}
