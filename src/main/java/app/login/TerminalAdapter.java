/*
 * List adapter over TextRecord entries that shows a filterable subset. items holds the full list
 * and filteredItems the current subset. ListFilter replaces filteredItems, and getCount, getItem
 * and getItemAt all read it, so the rows shown follow the last filter result.
 */
package app.login;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import app.settings.TextRecord;

import java.util.ArrayList;

class TerminalAdapter extends ArrayAdapter implements Filterable {
    ArrayList items;
    /**
     * Starts as the same list object as items and stays that way until a non-empty filter runs.
     */
    ArrayList filteredItems;
    private ListFilter filter;
    final TerminalLogFragment host;

    public TerminalAdapter(TerminalLogFragment fragment, Context context, int layout, ArrayList list) {
        super(context, layout, list);
        this.host = fragment;
        this.items = list;
        this.filteredItems = this.items;
        // Creates the ListFilter up front; getFilter reuses that single instance afterwards.
        this.getFilter();
    }

    public TextRecord getItemAt(int position) {
        return (TextRecord) this.filteredItems.get(position);
    }

    @Override
    public int getCount() {
        return this.filteredItems.size();
    }

    @Override
    public Filter getFilter() {
        if (this.filter == null) {
            this.filter = new ListFilter(this);
        }

        return this.filter;
    }

    @Override
    public Object getItem(int position) {
        return this.getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        // A row's id is its position in the filtered list.
        return position;
    }

    @Override
    public View getView(int index, View view, ViewGroup parent) {
        if (view == null) {
            // A row view is inflated from terminal_view_item only when no recycled view is passed
            // in.
            view = ((LayoutInflater) this.host.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(LayoutIds.terminal_view_item, null);
        }
        this.getItemAt(index);
        return view;
    }
}
