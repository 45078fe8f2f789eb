/*
 * Shows one alarm or warning entry in a dialog and passes the bottom-navigation actions on to a
 * callback listener. init must supply the listener and the entry before the dialog is shown. The
 * view is inflated from the layout named alarm_dialog and filled by bindAlarm. Its navigation bar
 * is wired to an AckNavListener, which calls back into load or clear here. Dismissing the dialog
 * asks the listener to refresh.
 */
package app.login;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.settings.EventLogEntry;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class AlarmDialog extends androidx.fragment.app.DialogFragment implements ServiceCallbacks {
    private BottomNavigationView navigation;
    private EventLogEntry alarm;
    /**
     * Receives every load, clear and refresh triggered from this dialog; it is used without a null
     * check, so init must run before any of them.
     */
    private ServiceCallbacks listener;
    private CommServiceProvider host;

    /**
     * AckNavListener calls this dialog's clear or load, and each of those goes on to the listener.
     */
    private void setupNavigation() {
        navigation.setOnNavigationItemSelectedListener(new AckNavListener(this));
    }

    public void init(CommServiceProvider host, ServiceCallbacks listener, EventLogEntry alarm) {
        this.host = host;
        this.listener = listener;
        this.alarm = alarm;
    }

    @Override
    public void load() {
        listener.load();
    }

    @Override
    public void clear() {
        listener.clear();
    }

    @Override
    public void refresh() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated by the framework (e.g. after a rotation) without init: there is nothing to
        // show, so it closes without building the dialog.
        if (alarm == null) {
            setShowsDialog(false);
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The layout and, below, the navigation id are looked up by name at run time through the
        // app's package name rather than through generated constants.
        View view = getActivity().getLayoutInflater().inflate(getResources().getIdentifier("alarm_dialog", "layout", AppSession.getInstance().getPackageName()), null);

        builder.setView(view);
        bindAlarm(view, alarm);

        navigation = view.findViewById(getResources().getIdentifier("navigation", "id", AppSession.getInstance().getPackageName()));
        setupNavigation();

        return builder.create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Lets the listener refresh its own view whenever the alarm dialog closes, however it was
        // closed.
        listener.refresh();
        super.onDismiss(dialog);
    }

    // Show alarm/warning in the dialog.
    private void bindAlarm(View view, EventLogEntry result) {
        TextView textView = view.findViewById(ViewIds.txt_alarms_date_time);
        if (textView != null)
            textView.setText(result.source);

        // A non-negative partition gives the date line a light grey background with black text,
        // shows only the note and blanks area and input. A negative one gives it a dark red
        // background with white text and fills type, area and input from user, area and text. For
        // example, partition 0 takes the first branch and partition -1 the second.
        if (result.partition >= 0) {
            textView.setBackgroundColor(Color.LTGRAY);
            textView.setTextColor(Color.BLACK);

            textView = view.findViewById(ViewIds.txt_alarms_alarm_type);
            if (textView != null)
                textView.setText(result.note);

            textView = view.findViewById(ViewIds.txt_alarms_area_name);
            if (textView != null)
                textView.setText("");

            textView = view.findViewById(ViewIds.txt_alarms_input_name);
            if (textView != null)
                textView.setText("");
        }
        else {
            textView.setBackgroundColor(Color.rgb(0x80, 0x00, 0x00));
            textView.setTextColor(Color.WHITE);

            textView = view.findViewById(ViewIds.txt_alarms_alarm_type);
            if (textView != null)
                textView.setText(result.user);

            textView = view.findViewById(ViewIds.txt_alarms_area_name);
            if (textView != null)
                textView.setText(result.area);

            textView = view.findViewById(ViewIds.txt_alarms_input_name);
            if (textView != null)
                textView.setText(result.text);
        }
    }
}
