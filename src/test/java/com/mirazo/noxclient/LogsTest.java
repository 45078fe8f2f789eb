/*
 * Checks the event log in two ways. It drives the Logs screen after a login against a panel seeded
 * by the rule with entries of several kinds and ages. It also calls LogController directly with
 * records built the way the panel sends them. The screen test toggles entry kinds, changes the
 * number of days, searches and picks a date, waiting for each refresh. The controller test fixes
 * which entries pass the kind and period filter at the exact second bounds. rows and until are
 * also used by the sensor tests.
 */
package com.mirazo.noxclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.settings.ByteConverter;
import app.settings.LogController;
import app.settings.LogSummary;
import com.mirazo.shared.ControlActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Issue 9, the event log: the panel's alarm, user and service entries for a period. */
@RunWith(RobolectricTestRunner.class)
public class LogsTest {

    // entries of a minute ago and of three days ago (panel.txt has more, of earlier hours)
    @Rule
    public final AppHost.Panel panel = new AppHost.Panel("log|1|1|Alarm Front door", "log|3|1|Service check",
            "log|2|1|Door opened by Anna", "log|2|4320|Old entry");

    /** The texts of each row of a list, the given text views joined by " | ". */
    static List<String> rows(Activity screen, ListView list, String... fields) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built fresh from the adapter with no recycled view, so rows outside the
            // visible area are read as well.
            View row = list.getAdapter().getView(i, null, list);
            List<String> texts = new ArrayList<>();
            for (String field : fields) {
                // Every field is looked up by its resource name, and its text is trimmed before
                // joining.
                texts.add(((TextView) row.findViewById(AppHost.id(screen, field))).getText().toString().trim());
            }
            rows.add(String.join(" | ", texts));
        }
        return rows;
    }

    /** Idles in steps long enough for the screens' delayed refreshes until the condition holds. */
    static void until(java.util.function.BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        // The condition is checked before the first wait, so one that already holds returns at
        // once. Otherwise the test fails with "timed out" once the deadline has passed.
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            AppHost.idle(250);
        }
    }

    private static List<String> logs(ControlActivity control, ListView list) {
        // A row reads "kind | text", for example "Alarm | Alarm Front door".
        return rows(control, list, "txt_log_type", "txt_log_text");
    }

    private static void tapBottomBar(ControlActivity control, String item) {
        // The bottom bar item is found by its resource name and clicked, and the short idle lets
        // its dialog appear.
        AppHost.view(control, "navigation").findViewById(AppHost.id(control, item)).performClick();
        AppHost.idle(50);
    }

    private static String bottomBarTitle(ControlActivity control, String item) {
        BottomNavigationView bar = AppHost.view(control, "navigation");
        // The item's title is what the screen shows as the chosen period or date.
        return bar.getMenu().findItem(AppHost.id(control, item)).getTitle().toString();
    }

    @Test
    public void eventLogShowsTheChosenKindsAndPeriod() {
        // Before 00:02 this idles in one-second steps, so no seeded entry falls on the day before.
        while (java.time.LocalTime.now().isBefore(java.time.LocalTime.of(0, 2))) {
            AppHost.idle(1000);   // the entries of a minute ago are of today
        }
        ControlActivity control = AppHost.loginWithCode(panel, "1111");
        // The drawer entry returns a fragment, and the log list sits in its view.
        ListView list = AppHost.openDrawerEntry(control, "Logs").getView().findViewById(android.R.id.list);
        // alarm and user entries of one day: not the service entry, nor the one of three days ago
        until(() -> logs(control, list).containsAll(Arrays.asList("User | Door opened by Anna", "Alarm | Alarm Front door")), 5000);
        assertFalse(logs(control, list).contains("Service | Service check"));
        assertFalse(logs(control, list).contains("User | Old entry"));
        assertEquals("1 day", bottomBarTitle(control, "log_time"));

        Toolbar toolbar = AppHost.view(control, "toolbar");
        // Each call toggles one kind: service entries are turned on here, user entries are turned
        // off below and then on again.
        toolbar.getMenu().performIdentifierAction(AppHost.id(control, "log_show_service"), 0);
        until(() -> logs(control, list).contains("Service | Service check"), 5000);
        toolbar.getMenu().performIdentifierAction(AppHost.id(control, "log_show_user"), 0);
        until(() -> !logs(control, list).contains("User | Door opened by Anna"), 5000);
        // The row list is the failure message, so a stray user row shows in the report.
        assertTrue(logs(control, list).toString(), logs(control, list).stream().noneMatch(row -> row.startsWith("User")));
        toolbar.getMenu().performIdentifierAction(AppHost.id(control, "log_show_user"), 0);

        // the number of days: Cancel keeps one day, OK takes five
        tapBottomBar(control, "log_time");
        AlertDialog days = (AlertDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) shadowOf(days).getView()).setValue(5);
        days.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // A fixed wait, not a poll, because nothing is expected to change after Cancel.
        AppHost.idle(1500);
        assertEquals("1 day", bottomBarTitle(control, "log_time"));
        assertFalse(logs(control, list).contains("User | Old entry"));
        tapBottomBar(control, "log_time");
        days = (AlertDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) shadowOf(days).getView()).setValue(5);
        days.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Five days reach back far enough to include the entry of three days ago.
        until(() -> logs(control, list).contains("User | Old entry"), 5000);
        assertEquals("5 days", bottomBarTitle(control, "log_time"));

        SearchView search = (SearchView) toolbar.getMenu().findItem(AppHost.id(control, "action_search")).getActionView();
        search.setQuery("front", false);
        // The lower-case query still finds "Alarm Front door", so the search ignores case.
        until(() -> logs(control, list).size() == 1, 3000);
        assertEquals("Alarm | Alarm Front door", logs(control, list).get(0));
        // The query is cleared so that it does not filter the date check below.
        search.setQuery("", false);

        // a day whose period holds no entries
        Calendar day = Calendar.getInstance();
        // Twenty days back lies before every seeded entry, so the list for that day is empty.
        day.add(Calendar.DAY_OF_MONTH, -20);
        tapBottomBar(control, "log_calendar");
        DatePickerDialog calendar = (DatePickerDialog) ShadowDialog.getLatestDialog();
        calendar.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        calendar.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        until(() -> list.getAdapter().getCount() == 0, 5000);
        // The bottom bar shows the chosen date as dd.MM.yy.
        assertEquals(new java.text.SimpleDateFormat("dd.MM.yy").format(day.getTime()), bottomBarTitle(control, "log_calendar"));
        TextView empty = control.findViewById(android.R.id.empty);
        // An empty list shows the android.R.id.empty view with its "No logs" text.
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("No logs", empty.getText().toString());
    }

    /** A log reply as the panel sends it (RSP_LOG_ITEM): group, index, time in seconds since 2000, text. */
    private static char[] entry(int group, long time, String text) {
        // Nine spaces reserve the header chars, which are overwritten below; the text starts at
        // index 9.
        char[] record = ("         " + text).toCharArray();
        record[0] = 16;
        record[1] = 0;
        record[2] = (char) group;
        record[3] = 0;
        record[4] = 1;
        for (int i = 0; i < 4; i++) {
            // The time is stored big-endian, one byte per char in indexes 5 to 8: 0x01020304 gives
            // 1, 2, 3, 4.
            record[5 + i] = (char) ((time >> (24 - 8 * i)) & 0xFF);
        }
        return record;
    }

    /** The texts of the entries that pass, newest first as the screen sorts them. */
    private static List<String> passing(LogController log) {
        // pendingItems holds only the entries that passed the filter; sorting uses LogSummary's
        // own order.
        List<LogSummary> entries = new ArrayList<>(log.pendingItems.values());
        Collections.sort(entries);
        List<String> texts = new ArrayList<>();
        for (LogSummary entry : entries) {
            texts.add(entry.detail);
        }
        return texts;
    }

    @Test
    public void entriesPassByKindAndPeriod() {
        Calendar today = Calendar.getInstance();
        long night = ByteConverter.dateDiffSeconds(today.get(Calendar.YEAR), today.get(Calendar.MONTH),
                today.get(Calendar.DAY_OF_MONTH), 23, 59);
        LogController log = new LogController();
        // Kinds 1 and 2 are on, kind 3 is off, and the period is one day.
        log.updateWindow(true, true, false, 1);
        // "start", exactly 86400 s before today's 23:59, passes, while "before", one second
        // earlier, does not, so the lower bound is inclusive.
        log.addLogItem(entry(1, night - 86400, "start"));
        log.addLogItem(entry(2, night - 86401, "before"));
        log.addLogItem(entry(2, night + 86400, "end"));      // up to today the period reaches one day further
        log.addLogItem(entry(2, night + 86401, "after"));
        log.addLogItem(entry(3, night - 60, "service"));
        // "service" is out because its kind is off, and "after" is out as one second past the
        // upper bound.
        assertEquals(Arrays.asList("end", "start"), passing(log));

        log.updateWindow(false, true, true, 2);
        // Re-filtering the stored entries under the new window lets "before", rejected earlier,
        // pass now.
        log.rebuildPending();
        // With kind 1 off, "start" drops out; two days reach back to "before"; the order is newest
        // first.
        assertEquals(Arrays.asList("end", "service", "before"), passing(log));

        // a day before today: its period ends at its own 23:59
        today.add(Calendar.DAY_OF_MONTH, -1);
        log.setDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        long yesterday = ByteConverter.dateDiffSeconds(today.get(Calendar.YEAR), today.get(Calendar.MONTH),
                today.get(Calendar.DAY_OF_MONTH), 23, 59);
        log.updateWindow(true, true, true, 1);
        log.rebuildPending();
        // "last" at exactly that day's 23:59 passes, one second later does not.
        log.addLogItem(entry(1, yesterday, "last"));
        log.addLogItem(entry(1, yesterday + 1, "too late"));
        assertEquals(Arrays.asList("last"), passing(log));
    }
}
