/*
 * Filters an area list adapter's full item list by a case-insensitive substring of each item's
 * name, then installs the matches as the adapter's shown items. performFiltering builds the result
 * list, and publishResults swaps that list in and refreshes the owning fragment's adapter.
 */
package app.login;

import android.widget.Filter;

import app.settings.OrderedItem;

import java.util.ArrayList;

class ListItemFilter extends Filter {

    final AreaListAdapter owner;

    ListItemFilter(AreaListAdapter adapter)
    {
        super();
        owner = adapter;
    }


    @Override
    protected Filter.FilterResults performFiltering(CharSequence string) {
        FilterResults results = new FilterResults();

        // A null or empty query returns the full list object itself rather than a copy, so every
        // item is shown again.
        if((string != null) && (string.length() > 0))
        {
            ArrayList matchedItems = new ArrayList();

            for(OrderedItem item : (ArrayList<OrderedItem>) owner.allItems)
            {
                // The match is case-insensitive and can appear anywhere in name, e.g. "mar"
                // matches "12 March".
                if(item.name.toLowerCase().indexOf(string.toString().toLowerCase()) > -1)
                {
                    matchedItems.add(item);
                }
            }

            results.count = matchedItems.size();
            results.values = matchedItems;
        }

        else
        {
            results.count = owner.allItems.size();
            results.values = owner.allItems;
        }

        return results;
    }


    @Override
    protected void publishResults(CharSequence charSequence, Filter.FilterResults results) {
        // The shown list is replaced as a whole before the adapter is told to redraw, so the view
        // never sees a half-built list.
        owner.shownItems = (ArrayList<OrderedItem>) results.values;
        owner.fragment.adapter.notifyDataSetChanged();
    }
}
