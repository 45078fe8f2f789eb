/*
 * Renders each SystemData in a selection list as a row with its name and a visible, enabled
 * checkbox, checked when the system is marked (locked). Rows are recycled through convertView. A
 * new row layout is looked up by name in the package given by the session's package name.
 */
package com.mirazo.shared;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;

import app.login.AppSession;
import app.login.ViewIds;
import app.settings.SystemData;

class ShareDataAdapter extends ArrayAdapter {
    final ShareDataActivity activity;
    private ArrayList items;

	public ShareDataAdapter(ShareDataActivity activity, Context context, int textViewResourceId,
			ArrayList items) {
		super(context, textViewResourceId, items);
		this.activity = activity;
		this.items = items;
	}
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            // Inflation only happens when there is no row to reuse; the checkbox is set from the
            // system's locked flag either way.
            if (v == null) {
                LayoutInflater vi = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(activity.getResources().getIdentifier("selection_view_item", "layout", AppSession.getInstance().getPackageName()), null);
            }
            SystemData o = (SystemData) items.get(position);
            if (o != null) {
                    TextView tt = (TextView) v.findViewById(ViewIds.txt_selection_name);
                    CheckBox tb =(CheckBox) v.findViewById(ViewIds.cb_selection_selected);
                    if (tt != null) {
                          tt.setText(o.name);
                    }
                    // tb is not null-checked, so the row layout must contain cb_selection_selected
                    // or this line throws.
                    tb.setVisibility(View.VISIBLE);
                    tb.setEnabled(true);
                    tb.setChecked(o.locked);
            }
            return v;
    }

}
