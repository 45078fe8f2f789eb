/*
 * Filters the sensor adapter's items by name and publishes the result as the adapter's visible
 * items, then redraws through the owner fragment's adapter.
 */
package app.login;

import android.widget.Filter;

import app.settings.ReadingDisplay;

import java.util.ArrayList;

class SensorFilter extends Filter {

    final SensorAdapter adapter;

    SensorFilter(SensorAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();

        // A null or empty query publishes the full items list itself, not a copy.
        if (constraint == null || constraint.length() <= 0) {
            results.count = adapter.items.size();
            results.values = adapter.items;
            return results;
        }
        ArrayList<ReadingDisplay> filteredItems = new ArrayList<ReadingDisplay>();
        for (ReadingDisplay p : (ArrayList<ReadingDisplay>) adapter.items) {
            // Matches by case-insensitive substring: the query tem keeps Temp 1 and Room temp.
            if (p.name.toLowerCase().contains(constraint.toString().toLowerCase())) {
                filteredItems.add(p);
            }
        }
        results.count = filteredItems.size();
        results.values = filteredItems;
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        adapter.visibleItems = (ArrayList) results.values;
        // Notifies through the owner fragment's adapter so the list view redraws with the new
        // visible items.
        adapter.owner.adapter.notifyDataSetChanged();
    }
}
