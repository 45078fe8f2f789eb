/*
 * Routes bottom-navigation taps to an AlarmDialog: the ack_alarm item calls its clear,
 * ack_all_alarms calls its load, and returning true marks any tapped item as selected.
 */
package app.login;

import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;

class AckNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    final AlarmDialog alarmDialog;

    AckNavListener(AlarmDialog dialog) { this.alarmDialog = dialog; }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int selection = item.getItemId();
        if (selection == ViewIds.ack_alarm) {
            alarmDialog.clear();
        }
        else if (selection == ViewIds.ack_all_alarms) {
            alarmDialog.load();
        }
        return true;
    }
}
