/*
 * Renders each SystemData as a row with a fixed icon, its name and a count badge. Every layout,
 * view id and drawable is resolved by name at runtime through getIdentifier, in the package
 * returned by the session's package name. A name that is not found yields id 0, and the null checks
 * below then skip that part of the row.
 */
package com.mirazo.shared;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import app.login.AppSession;
import app.settings.SystemData;

class SystemAdapter extends ArrayAdapter {
    final SettingsActivity activity;
	private ArrayList items;

	public SystemAdapter(SettingsActivity activity, Context context, int textViewResourceId,
			ArrayList items) {
		super(context, textViewResourceId, items);
		this.activity = activity;
		this.items = items;
	}
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            if (v == null) {
                LayoutInflater vi = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(activity.getResources().getIdentifier("system_view_item", "layout", AppSession.getInstance().getPackageName()), null);
            }
            SystemData o = (SystemData) items.get(position);
            if (o != null) {
                    ImageView it = (ImageView) v.findViewById(activity.getResources().getIdentifier("img_system_icon", "id", AppSession.getInstance().getPackageName()));
                    if (it != null) {
                          // Every row gets the same drawable; nothing from the SystemData picks
                          // the icon.
                          it.setImageResource(activity.getResources().getIdentifier("img_system_icon", "drawable", AppSession.getInstance().getPackageName()));
                    }
                    TextView tt = (TextView) v.findViewById(activity.getResources().getIdentifier("txt_system_name", "id", AppSession.getInstance().getPackageName()));
                    if (tt != null) {
                          tt.setText(o.name);
                    }
                    TextView ct = (TextView) v.findViewById(activity.getResources().getIdentifier("txt_system_badge", "id", AppSession.getInstance().getPackageName()));
                    ImageView cit = (ImageView) v.findViewById(activity.getResources().getIdentifier("img_system_badge", "id", AppSession.getInstance().getPackageName()));
                    // The badge is only touched when both its text and its image exist in the row.
                    if (ct != null && cit != null) {
                    	// A positive weight is shown as a number: weight 5 shows "5" with both
                    	// badge views visible. A weight of zero or less hides them with INVISIBLE,
                    	// so the row keeps the badge's space.
                    	if (o.weight > 0) {
	                    	// For any weight below 1000 the text's horizontal scale is set to 1.
	                    	// At 1000 or more it keeps whatever scale the recycled view already
	                    	// had.
	                    	if (o.weight < 10 || o.weight < 100 || o.weight < 1000) {
	                        	ct.setScaleX(1);
	                    	}
                   		    ct.setText(String.valueOf(o.weight));
	                    	ct.setVisibility(View.VISIBLE);
	                    	cit.setVisibility(View.VISIBLE);
	                    } else {
	                    	ct.setVisibility(View.INVISIBLE);
	                    	cit.setVisibility(View.INVISIBLE);
	                    }
                    }
            }
            return v;
    }
}
