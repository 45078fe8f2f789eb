/*
 * Renders the fragment's area list as rows that show an area state view with the item's name,
 * two-digit order and label. The constructor points allItems and shownItems at the very list the
 * fragment refills and sorts in place, so a refresh shows up once notifyDataSetChanged is called.
 * Count, item lookup and row building all read shownItems, so whatever list that field holds is
 * what the list view displays.
 */
package app.login;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import app.settings.OrderedItem;

import com.mirazo.shared.Data.AreaStateView;

import java.util.ArrayList;

class AreaListAdapter extends ArrayAdapter implements Filterable {

    final AreaListFragment fragment;
    /**
     * Kept as the unfiltered source; the constructor sets it to the same list object as
     * shownItems.
     */
    ArrayList allItems;

    private ListItemFilter filter;
    ArrayList shownItems;


    public AreaListAdapter(AreaListFragment passedFragment, Context context, int resource, ArrayList _shownItems) {
        super(context, resource, _shownItems);
        fragment = passedFragment;
        allItems = _shownItems;
        shownItems = _shownItems;
        // Creates the filter up front so every later getFilter call returns this same instance.
        getFilter();
    }

    @Override
    public OrderedItem getItem(int position) {
        return (OrderedItem) shownItems.get(position);
    }

    @Override
    public int getCount() {
        return shownItems.size();
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new ListItemFilter(this);
        }
        return filter;
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids change whenever the list is re-sorted.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            // A new row is inflated only when the list view passes no recycled one; a recycled row
            // keeps its children and is simply refilled below.
            LayoutInflater vi = (LayoutInflater) fragment.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(LayoutIds.area_view_item, null);
        }
        final OrderedItem p = getItem(position);
        if (p != null) {
            AreaStateView stateView = v.findViewById(ViewIds.area_state_view);
            stateView.colorOverride = p.color;
            stateView.label = p.label;
            stateView.state = p.state;
            // The state view's fields were set directly, so invalidate is needed to redraw it with
            // the new color, label and state.
            stateView.invalidate();
            TextView tt1 = v.findViewById(ViewIds.txt_area_name);
            if (tt1 != null) {
                tt1.setText(p.name);
            }
            TextView tt2 = v.findViewById(ViewIds.txt_area_id);
            if (tt2 != null) {
                // Pads the order to at least two digits: order 7 shows as 07, order 123 as 123.
                tt2.setText(String.format("%02d", p.order));
            }

            tt1 = v.findViewById(ViewIds.txt_area_state_name);
            if (tt1 != null) {
                tt1.setText(p.label);
            }
        }
        return v;
    }
}
