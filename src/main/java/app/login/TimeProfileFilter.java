/*
 * Narrows the time profile list by label and hands the result to the adapter as its shown items.
 */
package app.login;

import android.widget.Filter;

import app.settings.TimeProfileItem;

import java.util.ArrayList;

class TimeProfileFilter extends Filter {

    final TimeProfileAdapter adapter;

    TimeProfileFilter(TimeProfileAdapter adapter)
    {
        super();
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        // A null or empty query publishes allItems itself, so shownItems again shares the list
        // that the fragment refills.
        if (constraint != null && constraint.length() > 0) {
            ArrayList filteredItems = new ArrayList();

            for (TimeProfileItem p : (ArrayList<TimeProfileItem>) adapter.allItems) {

                // Case-insensitive substring test: the query day keeps Weekday and Daytime.
                if (p.label.toLowerCase().indexOf(constraint.toString().toLowerCase()) > -1) {
                    filteredItems.add(p);
                }
            }
            results.count = filteredItems.size();
            results.values = filteredItems;
        } else {
            results.count = adapter.allItems.size();
            results.values = adapter.allItems;
        }
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        adapter.shownItems = (ArrayList) results.values;
        // Notifies through the fragment's adapter field so the list redraws with the new items.
        adapter.fragment.adapter.notifyDataSetChanged();
    }
}
