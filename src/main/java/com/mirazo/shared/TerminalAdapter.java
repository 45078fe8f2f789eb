/*
 * Shows TextRecord lines for TerminalActivity with one text per row, searchable case-insensitively
 * through TerminalFilter. items keeps the full list and filteredItems the one shown. getCount,
 * getItem and getTerminal all read filteredItems, so positions refer to the filtered rows. The
 * filter replaces filteredItems and asks the activity's adapter to redraw.
 */
package com.mirazo.shared;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import app.login.LayoutIds;
import app.login.ViewIds;
import app.settings.SortableItem;
import app.settings.TextRecord;

import java.util.ArrayList;

class TerminalAdapter extends ArrayAdapter implements Filterable {

    ArrayList items;
    /**
     * Same list object as items until a non-empty filter runs.
     */
    ArrayList filteredItems;
    private TerminalFilter filter;
    final TerminalActivity activity;

    public TerminalAdapter(TerminalActivity activity, Context context, int layoutResourceId, ArrayList t) {
        super(context, layoutResourceId, t);
        this.activity = activity;
        items = t;
        filteredItems = t;
        // Creates the filter up front, and getFilter hands out this one instance afterwards.
        getFilter();
    }

    /**
     * The terminal line shown at this position.
     */
    public TextRecord getTerminal(int position) {
        return (TextRecord) filteredItems.get(position);
    }


    @Override
    public int getCount() {
        return filteredItems.size();
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new TerminalFilter(this);
        }
        return filter;
    }

    @Override
    public Object getItem(int position) {
        // Returns the same record as getTerminal, typed as Object.
        return this.getTerminal(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position in the filtered list, so it changes when the filter changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater;
        View view = convertView;

        // Reuses convertView when given; only a fresh row is inflated. The row shows the line's text.
        if (view == null) {

            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(LayoutIds.terminal_view_item, null);
        }
        ((TextView) view.findViewById(ViewIds.txt_terminal_message)).setText(getTerminal(position).text);

        return view;
    }
}
