/*
 * Shows alarm log entries in a list, reading from a second, filterable "visible" list instead of
 * the list handed to the base adapter. AlarmFilter swaps that visible list, and getCount, getItem
 * and getView all read it, so a search narrows the rows without touching the full list. Each row
 * is styled one of two ways, depending on whether the entry's partition is negative. A row is
 * shown activated when it matches the fragment's selected alarm.
 */
package app.login;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import java.util.ArrayList;

import app.settings.EventLogEntry;

class AlarmListAdapter extends ArrayAdapter {

    /**
     * Full list. The fragment passes its own alarms list, so refills made there show up here
     * directly.
     */
    ArrayList items;
    /**
     * What is displayed. It starts as the same list as items, and each filter run replaces it.
     */
    ArrayList visibleItems;
    private AlarmFilter filter;

    final AlarmsFragment fragment;

    public AlarmListAdapter(AlarmsFragment fragment, Context context, int textViewResourceId, ArrayList objects) {
        super(context, textViewResourceId, objects);
        this.fragment = fragment;
        this.items = objects;
        this.visibleItems = objects;
        // Creates the filter up front, so later getFilter calls reuse one instance.
        getFilter();
    }

    @Override
    public int getCount() {
        // Counts the filtered list, so the positions passed to getItem and getView index into it,
        // not into items.
        return this.visibleItems.size();
    }

    @Override
    public Filter getFilter() {
        if (this.filter == null) this.filter = new AlarmFilter(this);
        return this.filter;
    }

    @Override
    public EventLogEntry getItem(int i) {
        return (EventLogEntry) this.visibleItems.get(i);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are plain positions, so they change whenever the filter changes the visible
        // list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View result = convertView;
        // Rows are recycled, so every field is set below for both kinds of entry. Otherwise a
        // reused row would keep the text of its previous entry.
        if (result == null) {
            LayoutInflater vi = (LayoutInflater) this.fragment.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            result = vi.inflate(LayoutIds.alarm_view_item, null);
        }

        Log.i("Client:", "GetView AlarmViewItems:" + String.valueOf(this.items.size()));

        EventLogEntry item = getItem(position);
        if (item != null) {
            int lActiveHeaderColor = Color.rgb(128, 0, 0);
            int lInactiveHeaderColor = Color.LTGRAY;
            int lHeaderForgroundColor = Color.WHITE;
            int lInactiveHeaderForegroundColor = Color.BLACK;

            Log.i("Client:", "AlarmViewItem Name:" + item.text);

            // Highlights the row when the fragment's selection has the same detail, ignoring case,
            // and the selection itself has a negative partition. Every other row is cleared, which
            // matters for recycled rows.
            if ((this.fragment.selectedAlarm != null) && (this.fragment.selectedAlarm.detail.equalsIgnoreCase(item.detail)) && (this.fragment.selectedAlarm.partition < 0)) {
                result.setActivated(true);
            } else result.setActivated(false);

            TextView dateTimeTextView = result.findViewById(ViewIds.txt_alarms_date_time);
            if (dateTimeTextView != null) dateTimeTextView.setText(item.source);

            // Entries with a partition of zero or more get a light gray header with black text and
            // only the note. The rest get a dark red header with white text, plus the user, area
            // and text fields.
            if (item.partition >= 0) {
                dateTimeTextView.setBackgroundColor(lInactiveHeaderColor);
                dateTimeTextView.setTextColor(lInactiveHeaderForegroundColor);
                TextView warningTypeTextView = result.findViewById(ViewIds.txt_alarms_warning_type);
                if (warningTypeTextView != null) warningTypeTextView.setText(item.note);
                TextView alarmTypeTextView = result.findViewById(ViewIds.txt_alarms_alarm_type);
                if (alarmTypeTextView != null) alarmTypeTextView.setText("");
                TextView areaNameTextView = result.findViewById(ViewIds.txt_alarms_area_name);
                if (areaNameTextView != null) areaNameTextView.setText("");
                TextView inputNameTextView = result.findViewById(ViewIds.txt_alarms_input_name);
                if (inputNameTextView != null) inputNameTextView.setText("");

            }
            else {
                dateTimeTextView.setBackgroundColor(lActiveHeaderColor);
                dateTimeTextView.setTextColor(lHeaderForgroundColor);
                TextView warningTypeTextView = result.findViewById(ViewIds.txt_alarms_warning_type);
                if (warningTypeTextView != null) warningTypeTextView.setText("");
                TextView alarmTypeTextView = result.findViewById(ViewIds.txt_alarms_alarm_type);
                if (alarmTypeTextView != null) alarmTypeTextView.setText(item.user);
                TextView areaNameTextView = result.findViewById(ViewIds.txt_alarms_area_name);
                if (areaNameTextView != null) areaNameTextView.setText(item.area);
                TextView inputNameTextView = result.findViewById(ViewIds.txt_alarms_input_name);
                if (inputNameTextView != null) inputNameTextView.setText(item.text);
            }
        }

        return result;
    }
}
