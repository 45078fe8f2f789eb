/*
 * Shows time profiles by label in the fragment's list, reading every row, count and item from
 * shownItems. The constructor points allItems and shownItems at the fragment's own profile list,
 * and TimeProfileFilter later replaces shownItems with either a filtered list or allItems itself.
 */
package app.login;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import app.settings.TimeProfileItem;

import java.util.ArrayList;

class TimeProfileAdapter extends ArrayAdapter {

    final TimeProfileListFragment fragment;
    ArrayList allItems;

    private TimeProfileFilter nameFilter;
    ArrayList shownItems;

    public TimeProfileAdapter(TimeProfileListFragment fragment, Context context, int resource, ArrayList shownItems) {
        super(context, resource, shownItems);
        this.fragment = fragment;
        allItems = shownItems;
        this.shownItems = shownItems;
        // Creates the filter up front so every later getFilter call returns this one instance.
        getFilter();
    }

    @Override
    public TimeProfileItem getItem(int position) {
        return (TimeProfileItem) shownItems.get(position);
    }

    @Override
    public int getCount() {
        return shownItems.size();
    }

    @Override
    public Filter getFilter() {
        if (nameFilter == null) {
            nameFilter = new TimeProfileFilter(this);
        }
        return nameFilter;
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow the current filtered and sorted order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        // A row is inflated only when no recycled view is passed in; a recycled row is just
        // refilled.
        if (v == null) {
            LayoutInflater vi = (LayoutInflater) fragment.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(LayoutIds.timeprofile_view_item, null);
        }
        final TimeProfileItem p = getItem(position);
        if (p != null) {
            TextView tt1 = v.findViewById(ViewIds.txt_timeprofile_name);
            if (tt1 != null) {
                // Only the label is shown, and a row without the name view is returned untouched.
                tt1.setText(p.label);
            }

        }
        return v;
    }
}
