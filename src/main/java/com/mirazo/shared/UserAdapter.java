/*
 * Lists SortItem users for UserListFragment, and each row shows the item's name. The full list
 * lives in items and the shown one in filteredItems. UserFilter swaps filteredItems, and getCount
 * and getItem read only that list, so every position is a position in the filtered list.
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
import app.settings.SortItem;

import java.util.ArrayList;

class UserAdapter extends ArrayAdapter {

    /**
     * Built on the first getFilter call, which the constructor makes.
     */
    private UserFilter filter;

    ArrayList items;
    ArrayList filteredItems;
    final UserListFragment fragment;

    @Override
    public SortItem getItem(int position) {
        return (SortItem)filteredItems.get(position);
    }

    public UserAdapter(UserListFragment fragment, Context context, int layoutResourceId, ArrayList t) {
        super(context, layoutResourceId, t);
        this.fragment = fragment;
        items = t;
        // Both fields start as the list passed in, the same one given to ArrayAdapter.
        filteredItems = t;
        getFilter();
    }

    @Override
    public int getCount() {
        return filteredItems.size();
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new UserFilter(this);
        }
        return filter;
    }

    @Override
    public long getItemId(int position) {
        // The row id equals the filtered position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;

        if (view == null) {

            // Inflation goes through the fragment's activity, so rows can only be built while the
            // fragment is attached.
            LayoutInflater inflater = (LayoutInflater) fragment.getActivity()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(LayoutIds.user_view_item, null);
        }
        SortItem item = getItem(position);

        if (item != null) {
            // Set name
            TextView nameTxt = (TextView)view.findViewById(ViewIds.txt_user_name);
            if (nameTxt != null) {
                nameTxt.setText(item.name);
            }
        }
        return view;
    }
}
