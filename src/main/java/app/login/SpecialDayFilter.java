/*
 * Narrows the special-day adapter's list to items whose name contains the typed text, ignoring
 * case, and hands the result back as the adapter's visible list. A null or empty query restores
 * the full list.
 */
package app.login;

import android.widget.Filter;

import java.util.ArrayList;

import app.settings.SpecialDayItem;

/**
 * Filter for special days information view items.
 *
 */
class SpecialDayFilter extends Filter
{
    final SpecialDayListAdapter adapter;

    SpecialDayFilter(SpecialDayListAdapter newAdapter)
    {
        super();
        this.adapter = newAdapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint)
    {
        FilterResults result = new FilterResults();

        if ((constraint != null) && (constraint.length() > 0))
        {
            ArrayList<SpecialDayItem> lNewItems = new ArrayList<SpecialDayItem>();
            // The fragment refills the list on the main thread while holding the same lock.
            synchronized (this.adapter.items)
            {
                // Filtering runs off the main thread, so the scan holds the list's lock while it
                // copies matches. Example: the query "new" keeps "New Year" but not "Easter".
                for (SpecialDayItem lSpecialDay : (ArrayList<SpecialDayItem>) this.adapter.items)
                {
                    if (lSpecialDay.name.toLowerCase().indexOf(constraint.toString().toLowerCase()) > -1)
                    {
                        lNewItems.add(lSpecialDay);
                    }
                }
            }
            result.count = lNewItems.size();
            result.values = lNewItems;
        }
        else
        {
            // The full-list branch hands back the adapter's own list, not a copy, so later refills
            // show through directly.
            result.count = this.adapter.items.size();
            result.values = this.adapter.items;
        }

        return result;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results)
    {
        this.adapter.visibleItems = (ArrayList<SpecialDayItem>) results.values;
        this.adapter.fragment.adapter.notifyDataSetChanged();
    }
}
