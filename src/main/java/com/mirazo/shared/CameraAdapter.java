/*
 * Backs a searchable list of AlarmEvent rows for CameraListFragment, and each row shows the
 * event's sortKey. It keeps two list references: items is the full list, and filteredItems is what
 * the list view sees through getCount and getItem. CameraFilter swaps filteredItems. Rows are
 * inflated through the fragment's activity, so getView needs the fragment to be attached.
 */
package com.mirazo.shared;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import app.login.LayoutIds;
import app.login.ViewIds;
import app.settings.AlarmEvent;

import java.util.ArrayList;

class CameraAdapter extends ArrayAdapter {

    /**
     * Created once, lazily, by getFilter.
     */
    private CameraFilter filter;

    ArrayList items;
    /**
     * Starts as the same list object as items. After filtering it is either a new list of matches
     * or items again.
     */
    ArrayList filteredItems;
    final CameraListFragment fragment;

    @Override
    public AlarmEvent getItem(int position) {
        // Positions index the filtered list, not the full one.
        return (AlarmEvent)filteredItems.get(position);
    }

    public CameraAdapter(CameraListFragment fragment, Context context, int layoutResourceId, ArrayList t) {
        super(context, layoutResourceId, t);
        this.fragment = fragment;
        items = t;
        filteredItems = t;
        // Creates the filter now, so every later getFilter call returns this same instance.
        getFilter();
    }

    @Override
    public int getCount() {
        return filteredItems.size();
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new CameraFilter(this);
        }
        return filter;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;

        // convertView is a recycled row; a new row is inflated only when none is given.
        if (view == null) {

            LayoutInflater inflater = (LayoutInflater) fragment.getActivity()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(LayoutIds.camera_view_item, null);
        }
        AlarmEvent item = getItem(position);

        if (item != null) {
            // Set name
            TextView nameTxt = (TextView)view.findViewById(ViewIds.txt_camera_name);
            if (nameTxt != null) {
                nameTxt.setText(item.sortKey);
            }
        }
        return view;
    }
}
