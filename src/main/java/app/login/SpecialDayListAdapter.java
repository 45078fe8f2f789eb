/*
 * Shows special days in a list, reading from a visible list that SpecialDayFilter swaps, while the
 * full list stays in items. Count, item lookup and row drawing all use the visible list, so a
 * search narrows the rows without touching the full list.
 */
package app.login;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import java.util.ArrayList;

import app.settings.SpecialDayItem;

/**
 * Adapter for special days information view items.
 *
 */
class SpecialDayListAdapter extends ArrayAdapter
{
    /**
     * The list passed in by the caller. The filter scans it while holding its lock.
     */
    ArrayList items;
    /**
     * Starts as the same list as items, and each filter run replaces it.
     */
    ArrayList visibleItems;
    private SpecialDayFilter filter;

    final SpecialDaysFragment fragment;

    /**
     * Initialize adapter
     */
    public SpecialDayListAdapter(SpecialDaysFragment fragment, Context context, int textViewResourceId, ArrayList objects)
    {
        super(context, textViewResourceId, objects);
        this.fragment = fragment;
        this.items = objects;
        this.visibleItems = objects;
        // Created once here, so all getFilter calls share one filter.
        getFilter();
    }

    /**
     * Get number of items
     */
    @Override
    public int getCount()
    {
        return this.visibleItems.size();
    }

    /**
     * Get filter
     */
    @Override
    public Filter getFilter()
    {
        if (this.filter == null) this.filter = new SpecialDayFilter(this);
        return this.filter;
    }

    /**
     * Get a certain item
     */
    @Override
    public SpecialDayItem getItem(int pPosition)
    {
        return (SpecialDayItem) this.visibleItems.get(pPosition);
    }

    /**
     * Get Id of an item
     */
    @Override
    public long getItemId(int position)
    {
        // Ids are row positions in the filtered list, so they shift whenever the filter changes.
        return position;
    }

    /**
     * Diplay a certain item
     */
    @Override
    public View getView(int pPosition, View pView, ViewGroup pParent)
    {
        View result = pView;
        if (result == null)
        {
            // Inflate a new view
            LayoutInflater lInflater = (LayoutInflater) this.fragment.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent, because the view is handed straight back to the list.
            result = lInflater.inflate(LayoutIds.specialday_view_item, null);
        }

        SpecialDayItem lSpecialDay = getItem(pPosition);

        // Both fields are written on every bind of a non-null item, so recycled rows never keep a
        // previous day's text.
        if (lSpecialDay != null)
        {
            // Take view object and modify it with configured views.
            TextView lNameText = result.findViewById(ViewIds.txt_specialday_name);
            if (lNameText != null) lNameText.setText(lSpecialDay.name);
            TextView lTimeText = result.findViewById(ViewIds.txt_specialday_time);
            if (lTimeText != null) lTimeText.setText(lSpecialDay.label);
        }

        return result;
    }
}
