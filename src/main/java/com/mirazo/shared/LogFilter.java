/*
 * Filters a LogAdapter's full entries list by case-insensitive substring match on each entry's
 * detail text. performFiltering runs on a worker thread and builds a new list, and publishResults
 * swaps it into visibleEntries on the UI thread. A null or empty query restores the entries list
 * itself, not a copy.
 */
package com.mirazo.shared;

import android.widget.Filter;

import java.util.ArrayList;

import app.settings.LogSummary;

class LogFilter extends Filter {
	final LogAdapter adapter;

	LogFilter(LogAdapter logAdapter) {
		super();
		adapter = logAdapter;
	}
	@Override
	protected FilterResults performFiltering(CharSequence constraint) {
		 FilterResults filterResults = new Filter.FilterResults();
		 ArrayList filteredList;    
		 if (constraint == null || constraint.length() <= 0) {
			 filterResults.count = adapter.entries.size();
			 filterResults.values = adapter.entries;
		 } else {
			 filteredList = new ArrayList();		 	
			 for (int vx = 0; vx < adapter.entries.size(); vx++) {
				 LogSummary entry = (LogSummary) adapter.entries.get(vx);
				 // Both sides are lowercased, so a query of "Door" matches the detail "front door
				 // opened".
				 if (entry.detail.toLowerCase().indexOf(constraint.toString().toLowerCase()) > -1) {
					 filteredList.add(entry);  
				 }
			 }
			 filterResults.count = filteredList.size();
			 filterResults.values = filteredList;
		 }
		 return filterResults;
	}
	@Override
	protected void publishResults(CharSequence constraint, FilterResults results) {    
   	 	adapter.visibleEntries = (ArrayList) results.values;
   	 	adapter.fragment.logAdapter.notifyDataSetChanged();  
	}
}
