/*
 * List adapter for log entries that keeps two lists: entries, the full set, and visibleEntries,
 * the subset currently shown. Both start as the same list. LogFilter replaces visibleEntries,
 * while getCount, getItem and getView read only visibleEntries, so the list shows filtered results
 * and entries stays the source for the next filter. Each row shows a priority label, the entry
 * title and its detail.
 */
package com.mirazo.shared;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;

import app.login.LayoutIds;
import app.login.StringResources;
import app.login.ViewIds;
import app.settings.LogSummary;

class LogAdapter extends ArrayAdapter implements Filterable {
	final LogsFragment fragment;
	/**
	 * entries is the caller's list itself, so the caller's later changes are seen by the next
	 * filter.
	 */
	ArrayList entries;
	ArrayList visibleEntries;
	private LogFilter filter;
	
	
	public LogAdapter(LogsFragment fragment, Context context, int textViewResourceId, ArrayList logs) {
		super(context, textViewResourceId, logs);
		this.fragment = fragment;
		this.entries = logs;
		this.visibleEntries= logs;
		// The filter is created up front, so getFilter always returns this same LogFilter.
		getFilter();
	}
	@Override
    public int getCount() {
	    return visibleEntries.size();
     }

     @Override
     public LogSummary getItem(int index) {
            return (LogSummary) visibleEntries.get(index);
     }

     @Override
     public long getItemId(int index) {
            // The id is only the position in the visible list, so the same entry can get a
            // different id after filtering.
            return index;
     }

     @Override
     public Filter getFilter() {
            if (filter == null) {
            	filter = new LogFilter(this);
            }
            return filter;
      }
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            if (v == null) {
                LayoutInflater vi = (LayoutInflater)fragment.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(LayoutIds.log_view_item, null);
            }
            LogSummary o = getItem(position);
            if (o != null) {
                    TextView tt = (TextView) v.findViewById(ViewIds.txt_log_type);
                    if (tt != null) {
                    	// Priority 1 gets the alarm label in white on dark red, 2 the user label
                    	// on light gray, and 3 the service label on a color parsed from an ARGB
                    	// string. Any other value shows the no-logs text on light gray.
                    	switch  (o.priority) {
                    	case 1:
                    		tt.setText(fragment.getText(StringResources.title_alarm));
                          	tt.setBackgroundColor(Color.rgb(128, 0, 0));
                           	tt.setTextColor(Color.WHITE);
                     		break;
                     	case 2:
                     		tt.setBackgroundColor(Color.LTGRAY);
                          	tt.setTextColor(Color.BLACK);
                     		tt.setText(fragment.getText(StringResources.title_user));
                     		break;
                     	case 3:
                     		tt.setText(fragment.getText(StringResources.title_service));
                             tt.setBackgroundColor(Color.parseColor("#FFBDC8DB"));
                  		   tt.setTextColor(Color.BLACK);
                        		break;
                     	default:
                            tt.setText(fragment.getText(StringResources.info_no_logs));
                            tt.setBackgroundColor(Color.LTGRAY);
                            tt.setTextColor(Color.BLACK);
                    	}
                    }
                    TextView mt = (TextView) v.findViewById(ViewIds.txt_log_date_time);
                    if (mt != null) {
                            // The entry's title goes into the date-and-time field, and its detail
                            // goes into the text field below.
                            mt.setText(o.title);
                    }
                    TextView dt = (TextView) v.findViewById(ViewIds.txt_log_text);
                    if (dt != null) {
                          dt.setText(o.detail);
                    }

            }
            return v;
    }
}
