/*
 * Edits a single access time, either a weekly slot saved through the communication service or a
 * special-day slot kept in the user store's spare map, and specialDayId equal to -1 selects weekly
 * mode throughout. onCreate reads the profile id, item id and special-day id from the intent and
 * wires the buttons, while onServiceReady loads the profile and entry once the service is bound
 * and fills the buttons. Picked times go through setTimeFromPicker and onTimePicked into
 * fromTimeText or toTimeText, chosen by pickingEnd, and updateViews copies them onto the buttons.
 * Saving parses the button texts back, then either sends a record update and waits for a 119 reply
 * or rewrites the spare map and finishes with ResultAction 29.
 */
package com.mirazo.shared;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import app.login.AppSession;
import app.login.BaseListActivity;
import app.login.MenuIds;
import app.login.NumberPickerDialogFragment;
import app.login.StringResources;
import app.login.ViewIds;
import app.settings.NamedEntry;
import app.settings.TimeProfile;
import app.settings.ServiceMessage;
import app.settings.SettingsManager;
import app.settings.TimeRange;
import app.settings.WeatherRepository;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;

public class AccessTimeEditActivity
        extends BaseListActivity
        implements
        View.OnClickListener,
        NumberPicker.OnValueChangeListener {

    private WeatherRepository dataStore;
    private SettingsManager permissions;
    private TimeProfile timeProfile;
    private Button weekdayButton;
    private Button fromTimeDeleteButton;
    Button fromTimeButton;
    private Button toTimeDeleteButton;
    Button toTimeButton;
    private Context context;
    private AlertDialog errorDialog;

    private MenuItem saveMenuItem;
    private MenuItem deleteMenuItem;

    private boolean initialized;
    private String accessTimeItemId;
    /**
     * -1 means a weekly access time; any other value marks special-day mode, and a new entry gets
     * it as its endPosition.
     */
    private int specialDayId;
    private int timeProfileId;

    int weekdaySelection;
    int pickerHour;
    int pickerMinute;
    private int pickerDay;
    /**
     * 0 while the start time is being picked, any other value while the end time is being picked;
     * updateViews and onTimePicked branch on it.
     */
    private int pickingEnd;
    /**
     * Formatted "HH:mm" picker results waiting to be shown on the start or end button.
     */
    private String fromTimeText;
    private String toTimeText;

    final NumberPickerDialogFragment weekdayDialog = new NumberPickerDialogFragment();
    private TimePickerDialog timePickerDialog;

    private TimePickerDialog.OnTimeSetListener timeSetListener = new AccessTimeSetListener(this);
    NamedEntry accessTime;

    public void onClick(View v) {
    }

    /**
     * Both texts go through schedule.parseTime and are compared as numbers; a result of 0 on both
     * sides is rejected, and when both are positive the start must be strictly below the end, so
     * if both parsed to the same value the equal-time error shows. A 0 on only one side passes, so
     * one open end is accepted.
     */
    private boolean validateTimes() {
        int fromTime = accessTime.schedule.parseTime(fromTimeButton.getText().toString());
        int toTime = accessTime.schedule.parseTime(toTimeButton.getText().toString());
        if (fromTime == 0 && toTime == 0) {
            showErrorSnackbar(getString(StringResources.access_from_to_time_missing));
            return false;
        }
        if ((fromTime > 0) && (toTime > 0)) {
            if (fromTime > toTime) {
                showErrorSnackbar(getString(StringResources.access_from_time_after_end_time));
                return false;
            }
            if (fromTime == toTime) {
                showErrorSnackbar(getString(StringResources.access_from_time_equal_end_time));
                return false;
            }
        }
        return true;
    }

    /**
     * In weekly mode the service is asked to delete by profile id, startIndex and dayOfWeek and
     * the screen stays open, so it closes only through handleCommMessage or the back paths. In
     * special-day mode the entry is removed from spare under its item id and the screen closes at
     * once.
     */
    private void deleteAccessTime() {
        if (commService == null) return;
        if (specialDayId == -1) {
            commService.deleteAccessTime(timeProfile.id, accessTime.schedule.startIndex, accessTime.schedule.dayOfWeek);
        } else {
            dataStore.spare.remove(accessTimeItemId);
            Intent intent = new Intent();
            intent.putExtra("ResultAction", 29);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @SuppressLint("DefaultLocale")
    private boolean saveAccessTime() {
        if (commService == null) return false;
        if (!validateTimes()) return false;
        // 9999 stands for an empty time
        int fromTime = 9999;
        // An empty button keeps the 9999 marker; only non-empty text is parsed.
        if (!fromTimeButton.getText().toString().isEmpty()) {
            fromTime = accessTime.schedule.parseTime(fromTimeButton.getText().toString());
        }
        int toTime = 9999;
        if (!toTimeButton.getText().toString().isEmpty()) {
            toTime = accessTime.schedule.parseTime(toTimeButton.getText().toString());
        }
        // The weekly path only sends the update; the screen closes when handleCommMessage receives
        // reply 119 with a status other than 2.
        if (specialDayId == -1) {
            commService.sendRecordUpdate(timeProfileId, accessTime.schedule.startIndex, weekdaySelection, fromTime, toTime);
        } else {
            // The list title is the raw button text, for example "08:00-17:30", or "08:00-" when
            // the end is empty.
            accessTime.title = fromTimeButton.getText() + "-" + toTimeButton.getText();
            // The spare key is derived from the times, so the old key is removed before the entry
            // is stored under a new one; otherwise an edited entry would stay listed under its old
            // times.
            if (!accessTime.name.isEmpty()) {
                dataStore.spare.remove(accessTime.name);
            }
            // Zero-padding to four digits keeps the key a fixed width, for example 800 becomes
            // "0800" while the 9999 marker stays "9999".
            accessTime.schedule.startTime = String.format("%04d", fromTime);
            accessTime.schedule.endTime = String.format("%04d", toTime);
            // The key is "S" plus start plus end, for example "S08001730"; since spare is a
            // HashMap, another entry with the same times is replaced.
            accessTime.name = "S" + accessTime.schedule.startTime + accessTime.schedule.endTime;
            dataStore.spare.put(accessTime.name, accessTime);
            Intent intent = new Intent();
            intent.putExtra("ResultAction", 29);
            setResult(RESULT_OK, intent);
            finish();
        }
        return true;
    }

    /**
     * The calendar's own date is overwritten by setTime, so only hour, minute and day of the given
     * time in the default time zone are kept. The first call creates the dialog through
     * showDialog(1), which reads pickerHour and pickerMinute in onCreateDialog; later calls reuse
     * the cached dialog, which is not built again, so its time must be set with updateTime before
     * showing.
     */
    final void setTimeFromPicker(Date time, int newPickingEnd) {
        Calendar date = new GregorianCalendar(2000, 0, 1);
        date.setTime(time);
        pickerDay = date.get(Calendar.DAY_OF_MONTH);
        pickerHour = date.get(Calendar.HOUR_OF_DAY);
        pickerMinute = date.get(Calendar.MINUTE);
        pickingEnd = newPickingEnd;
        if (timePickerDialog == null) {
            showDialog(1);
        } else { // show again with modified values
            timePickerDialog.updateTime(pickerHour, pickerMinute);
            timePickerDialog.show();
        }
    }

    /**
     * The same fragment instance is reused for every call; labels are passed as "Weekday0" for
     * Sunday through "Weekday6" for Saturday, and this activity is registered so onValueChange
     * receives the choice.
     */
    final void showWeekdayPicker(int dayOfWeek) {
        weekdayDialog.setValueListener(this);
        Bundle weekdayArgs = new Bundle();
        weekdayArgs.putString("Title", context.getString(StringResources.title_weekday));
        weekdayArgs.putInt("Selection", dayOfWeek);
        weekdayArgs.putString("Weekday" + String.valueOf(0), context.getString(StringResources.title_sunday));
        weekdayArgs.putString("Weekday" + String.valueOf(1), context.getString(StringResources.title_monday));
        weekdayArgs.putString("Weekday" + String.valueOf(2), context.getString(StringResources.title_tuesday));
        weekdayArgs.putString("Weekday" + String.valueOf(3), context.getString(StringResources.title_wednesday));
        weekdayArgs.putString("Weekday" + String.valueOf(4), context.getString(StringResources.title_thursday));
        weekdayArgs.putString("Weekday" + String.valueOf(5), context.getString(StringResources.title_friday));
        weekdayArgs.putString("Weekday" + String.valueOf(6), context.getString(StringResources.title_saturday));
        weekdayArgs.putInt("Size", 6);
        weekdayDialog.setArguments(weekdayArgs);
        weekdayDialog.show(getSupportFragmentManager(), "number picker");
    }

    /**
     * With true, everything is loaded from the entry: the weekday label, the start button
     * directly, and the end button through updatedTextView, which stays empty when the entry has
     * no end. With false, only the button selected by pickingEnd is updated from the stored picker
     * text, so the other button keeps what the user already set.
     */
    void updateViews(boolean showFromPreferences) {
        if (commService == null) return;
        String text = "";
        Button updatedTextView = fromTimeButton;
        if (showFromPreferences) {
            // Only the load-from-entry path checks for a missing entry; the other path expects
            // accessTime to be set already.
            if (accessTime == null) return;
            weekdaySelection = accessTime.schedule.dayOfWeek;
            weekdayButton.setText(accessTime.schedule.getCurrentDayName(context));
            if (accessTime.schedule.isStartEmpty())
                fromTimeButton.setText("");
            else
                fromTimeButton.setText(accessTime.schedule.formatStart());
            if (!accessTime.schedule.isEndEmpty())
                text = accessTime.schedule.formatEnd();
            updatedTextView = toTimeButton;
        } else {
            weekdayButton.setText(accessTime.schedule.getDayName(context, weekdaySelection));
            if (pickingEnd == 0) {
                updatedTextView = fromTimeButton;
                text = fromTimeText;
            } else {
                updatedTextView = toTimeButton;
                text = toTimeText;
            }
        }
        updatedTextView.setText(text);
    }

    /**
     * Formats the picker's values in 24-hour form, for example hour 7 and minute 5 give "07:05",
     * and stores them for the end that was being picked.
     */
    public void onTimePicked() {
        if (pickingEnd == 0) {
            fromTimeText = String.format("%02d:%02d", pickerHour, pickerMinute);
        } else {
            toTimeText = String.format("%02d:%02d", pickerHour, pickerMinute);
        }
        updateViews(false);
    }

    /**
     * Reply 119 answers a save or delete request sent by this screen; status 2 keeps the screen
     * open with an error snackbar, any other status closes it with ResultAction 29 so the list
     * reloads.
     */
    @Override
    protected void handleCommMessage(Message msg) {
        switch (msg.arg1) {
            case 119: {
                ServiceMessage message = (ServiceMessage) msg.obj;
                if (message.status == 2) {
                    showErrorSnackbar(getString(StringResources.title_error));
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("ResultAction", 29);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
            break;

            case 1006:
                onAutoLogout();
                break;
            case 1007:
                onReconnect();
                break;
            default:
                super.handleCommMessage(msg);
        }
    }

    /**
     * The handler is added on every bind, but the initialized flag loads the profile and entry
     * only once, so a rebind does not overwrite edits in progress.
     */
    @Override
    protected void onServiceReady() {
        if (commService == null) return;
        commService.addHandler(handler);
        if (!initialized) {
            initialized = true;
            dataStore = AppSession.getInstance().getUserStore();
            permissions = AppSession.getInstance().getMainController();
            // A negative profile id gets a fresh empty TimeProfile instead of a lookup in
            // entryParser.
            if (timeProfileId >= 0) {
                timeProfile = (TimeProfile) dataStore.entryParser.entries.get(String.valueOf(timeProfileId));
            } else {
                timeProfile = new TimeProfile();
            }
            // An empty item id means a new entry; otherwise the entry is looked up in
            // accessTimesByKey for weekly mode or spare for special-day mode.
            if (accessTimeItemId.isEmpty()) {
                accessTime = new NamedEntry();
                accessTime.schedule = new TimeRange();
                if (specialDayId != -1)
                    accessTime.endPosition = specialDayId;
            } else {
                HashMap<String, NamedEntry> times = (specialDayId == -1) ? dataStore.accessTimesByKey : dataStore.spare;
                accessTime = times.get(accessTimeItemId);
                // day-of-week is readonly
                weekdayButton.setEnabled(false);
            }
            // The menu must be rebuilt here because onCreateOptionsMenu returns false until the
            // service is bound and reads permissions, which are only set above.
            invalidateOptionsMenu();
            updateViews(true);
        }
    }

    @Override
    protected void onBeforeServiceUnbind() {
        if (commService != null) {
            commService.removeHandler(handler);
        }
    }

    /**
     * Back reports RESULT_OK with ResultAction 29 even without saving, so the list screen reloads
     * its data either way.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("ResultAction", 29);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId("accesstimeedit"));
        initialized = false;
        context = this;
        Intent intent = getIntent();
        Bundle args = intent.getExtras();
        // Missing extras read as 0 from getInt, and a SpecialDayID of 0 counts as special-day
        // mode, since only -1 selects weekly mode.
        timeProfileId = args.getInt("TimeProfileID");
        accessTimeItemId = args.getString("AccessTimeItemID");
        specialDayId = args.getInt("SpecialDayID");

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The error dialog cannot be dismissed by back or outside taps; it closes only through its
        // close button.
        errorDialog = new AlertDialog.Builder(this).create();
        errorDialog.setTitle(StringResources.title_error);
        errorDialog.setCancelable(false);
        errorDialog.setButton(getString(StringResources.button_title_close), new AccessTimeCancelListener(this));

        weekdayButton = (Button) findViewByName("btn_accesstimeedit_weekday");
        // Only weekly entries may change their weekday; special-day mode hides the chooser.
        if (specialDayId == -1)
            weekdayButton.setOnClickListener(new AccessTimeClickListener(this));
        else
            weekdayButton.setVisibility(View.INVISIBLE);
        fromTimeButton = (Button) findViewByName("btn_accesstimeedit_from_time");
        fromTimeButton.setOnClickListener(this);
        fromTimeDeleteButton = (Button) findViewByName("btn_accesstimeedit_from_time_delete");
        toTimeButton = (Button) findViewByName("btn_accesstimeedit_to_time");
        toTimeButton.setOnClickListener(this);
        toTimeDeleteButton = (Button) findViewByName("btn_accesstimeedit_to_time_delete");
        // Special-day mode also hides both delete buttons and the weekday label.
        if (specialDayId != -1) {
            fromTimeDeleteButton.setVisibility(View.INVISIBLE);
            toTimeDeleteButton.setVisibility(View.INVISIBLE);
            TextView v = (TextView) findViewByName("txt_accesstimeedit_weekday");
            v.setVisibility(View.INVISIBLE);
        }
        // These calls replace the listeners set above, as a view keeps only one click listener.
        fromTimeButton.setOnClickListener(new AccessTimeStartPickClickListener(this));
        toTimeButton.setOnClickListener(new AccessTimeEndPickClickListener(this));
        fromTimeDeleteButton.setOnClickListener(new ClearAccessTimeStartClickListener(this));
        toTimeDeleteButton.setOnClickListener(new ClearAccessTimeEndClickListener(this));
    }

    /**
     * Only id 1 builds a dialog, a 24-hour TimePickerDialog that is cached so setTimeFromPicker
     * can reopen it with new values.
     */
    @Override
    protected Dialog onCreateDialog(int pos) {
        switch (pos) {
            case 1: //TimePicker
                timePickerDialog = new TimePickerDialog(this, timeSetListener, pickerHour, pickerMinute, true);
                return timePickerDialog;
        }
        return null;
    }

    /**
     * Returning false before the service is bound shows no menu. Save is always shown, delete only
     * for an existing entry, and delete is enabled only when feature 35 is granted.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (commService == null) return false;
        getMenuInflater().inflate(MenuIds.accesstime_edit_options, menu);
        setTitle(StringResources.title_accessTime);
        saveMenuItem = menu.findItem(ViewIds.btn_access_time_edit_save);
        saveMenuItem.setVisible(true);
        deleteMenuItem = menu.findItem(ViewIds.btn_access_time_edit_delete);
        // an empty item id means a new access time is being added
        if (accessTimeItemId.isEmpty()) {
            deleteMenuItem.setVisible(false);
        } else {
            deleteMenuItem.setVisible(true);
        }
        if (permissions.isFeatureEnabled(35))
            deleteMenuItem.setEnabled(true);
        else
            deleteMenuItem.setEnabled(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == ViewIds.btn_access_time_edit_save) {
            // The boolean result is not used; after a failed validation the screen stays open and
            // the snackbar explains why.
            saveAccessTime();
            return true;
        }
        if (item.getItemId() == ViewIds.btn_access_time_edit_delete) {
            deleteAccessTime();
            return true;
        }
        if (item.getItemId() == android.R.id.home) {
            Intent intent = new Intent();
            intent.putExtra("ResultAction", 29);
            setResult(RESULT_OK, intent);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * The chosen index is stored for the next weekly save, where it is sent as the weekday, and
     * the button label is refreshed to match.
     */
    @Override
    public void onValueChange(NumberPicker view, int oldValue, int newValue) {
        if (commService == null) return;
        weekdaySelection = newValue;
        weekdayButton.setText(accessTime.schedule.getDayName(context, newValue));
    }
}
