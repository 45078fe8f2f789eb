/*
 * Filters the card-code adapter's items by a case-insensitive substring of their codes.
 * performFiltering builds the matching list, then publishResults puts it into filteredItems and
 * refreshes the list through the activity's cardCodeAdapter.
 */
package com.mirazo.shared;

import android.widget.Filter;

import java.util.ArrayList;

import app.settings.CardCodeItem;

class UserCardCodesFilter extends Filter {

    final UserCardCodesAdapter adapter;

    UserCardCodesFilter(UserCardCodesAdapter uiAdapter) {
        adapter = uiAdapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        final FilterResults oReturn = new FilterResults();
        // Null or empty input publishes adapter.items itself, not a copy, so every code shows
        // again.
        if ((constraint != null) && (constraint.length() > 0)) {
            final ArrayList<CardCodeItem> filtered = new ArrayList<CardCodeItem>();
            for (CardCodeItem item : (ArrayList<CardCodeItem>) adapter.items) {
                // Both sides are lowercased, so "ab12" matches "XAB123".
                if (item.code.toLowerCase().indexOf(constraint.toString().toLowerCase()) > -1) {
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
        adapter.filteredItems = (ArrayList<CardCodeItem>) results.values;
        adapter.activity.cardCodeAdapter.notifyDataSetChanged();
    }
}
