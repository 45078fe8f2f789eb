/*
 * Case-insensitive substring filter over a CameraAdapter's full list that matches on each
 * AlarmEvent's sortKey. performFiltering builds the result. publishResults then installs it as the
 * adapter's filtered list and asks the fragment's adapter to redraw.
 */
package com.mirazo.shared;

import android.widget.Filter;

import app.settings.AlarmEvent;

import java.util.ArrayList;

class CameraFilter extends Filter {

    final CameraAdapter adapter;

    CameraFilter(CameraAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        ArrayList filterList;
        // A null or empty constraint returns the full items list itself, not a copy. Example:
        // constraint "Ga" keeps a sortKey of "Garage", since "garage".indexOf("ga") is 0.
        if (constraint != null && constraint.length() > 0) {
            filterList = new ArrayList();
            for (Object object: adapter.items) {
                if (((AlarmEvent) object).sortKey.toLowerCase().

                        indexOf(constraint.toString().toLowerCase()) > -1) {
                    filterList.add(object);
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
