/*
 * Case-insensitive name search for UserAdapter. performFiltering collects the SortItems whose name
 * contains the constraint. publishResults makes them the adapter's filtered list and redraws the
 * fragment's adapter.
 */
package com.mirazo.shared;

import android.widget.Filter;

import app.settings.SortItem;

import java.util.ArrayList;

class UserFilter extends Filter {

    final UserAdapter adapter;

    UserFilter(UserAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        ArrayList filterList;
        // A null or empty constraint gives back the full items list itself. Example: "an" keeps
        // "Anna" and "Jan" but not "Bob".
        if (constraint != null && constraint.length() > 0) {
            filterList = new ArrayList();
            for (SortItem item: (ArrayList<SortItem>) adapter.items) {
                if (item.name.toLowerCase().indexOf(constraint.toString().toLowerCase()) > -1) {
                    filterList.add(item);
                }
            }

            results.count = filterList.size();
            results.values = filterList;
        } else {
            results.count = adapter.items.size();
            results.values = adapter.items;
        }
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        adapter.filteredItems = (ArrayList) results.values;
        adapter.fragment.adapter.notifyDataSetChanged();
    }

}
