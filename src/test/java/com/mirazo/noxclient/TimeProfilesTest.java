package com.mirazo.noxclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.ListFragment;

import app.login.AppSession;
import app.settings.DateSchedule;
import app.settings.NamedEntry;
import app.settings.NamedItem;
import app.settings.PageList;
import app.settings.SpecialDayItem;
import app.settings.TimeProfileItem;
import com.mirazo.shared.AccessTimeEditActivity;
import com.mirazo.shared.AccessTimeListActivity;
import com.mirazo.shared.ControlActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Issue 8: time profiles, their access times and special days, against the stand-in panel. */
@RunWith(RobolectricTestRunner.class)
public class TimeProfilesTest {

    @Rule
    public final AppHost.Panel panel = new AppHost.Panel();
    private ControlActivity control;

    @Test
    public void timeProfilesAreSearchedAndOpenTheirAccessTimes() {
        ListView list = open("Time profiles");
        assertEquals(Arrays.asList("Office hours", "Cleaning"), rows(list));
        search("clean");
        AppHost.until(() -> rows(list).size() == 1, 3000);
        Activity times = tap(list, "Cleaning");
        AppHost.until(() -> titles(times).contains("Friday"), 5000);
        assertEquals(Arrays.asList("Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "18:00-20:00", "Saturday",
                "Sunday", "Special days", "Christmas Eve"), titles(times));
    }

    @Test
    public void accessTimesAreAddedEditedAndDeleted() {
        Activity times = tap(open("Time profiles"), "Office hours");
        AppHost.until(() -> titles(times).contains("08:00-12:00"), 5000);
        Activity edit = tap(AppHost.view(times, "list_view"), "08:00-12:00");
        AppHost.pickTime(edit, "btn_accesstimeedit_from_time", 9, 30);
        menu(edit, "btn_access_time_edit_save");
        AppHost.back(5000);
        AppHost.until(() -> titles(times).contains("09:30-12:00"), 5000);

        menu(times, "btn_access_time_add");
        edit = AppHost.openNext(times, 3000);
        AppHost.view(edit, "btn_accesstimeedit_weekday").performClick();
        assertEquals("Weekday", choose(edit, "number picker", 3));
        assertEquals("Wednesday", text(edit, "btn_accesstimeedit_weekday"));
        AppHost.pickTime(edit, "btn_accesstimeedit_from_time", 10, 0);
        AppHost.pickTime(edit, "btn_accesstimeedit_to_time", 11, 15);
        menu(edit, "btn_access_time_edit_save");
        AppHost.back(5000);
        AppHost.until(() -> titles(times).contains("10:00-11:15"), 5000);

        edit = tap(AppHost.view(times, "list_view"), "13:00-17:00");
        menu(edit, "btn_access_time_edit_delete");
        AppHost.back(5000);
        AppHost.until(() -> !titles(times).contains("13:00-17:00"), 5000);
        assertEquals("1=0930-1200;2=0800-1700;3=1000-1115", panel.server.access(1));
    }

    /** The screen is made anew (as after a rotation) and the editor's result arrives before the service is bound. */
    @Test
    public void accessTimesTakeAnEditorResultBeforeTheirServiceIsBound() {
        tapRow(open("Time profiles"), "Office hours");
        ActivityController<AccessTimeListActivity> times =
                Robolectric.buildActivity(AccessTimeListActivity.class, AppHost.nextScreen(control, 3000)).create().start();
        shadowOf(times.get()).callOnActivityResult(0, Activity.RESULT_OK, new Intent().putExtra("ResultAction", 29));
        times.postCreate(null).resume().visible();
        AppHost.until(() -> titles(times.get()).contains("08:00-12:00"), 5000);
        times.pause().stop().destroy();
    }

    @Test
    public void accessTimeChecksRefuseMissingAndReversedTimes() {
        Activity times = tap(open("Time profiles"), "Office hours");
        AppHost.until(() -> titles(times).contains("08:00-12:00"), 5000);
        Activity edit = tap(AppHost.view(times, "list_view"), "08:00-12:00");
        AppHost.pickTime(edit, "btn_accesstimeedit_from_time", 12, 0);
        refused(edit, "btn_access_time_edit_save", "The start time equals the end time");
        AppHost.pickTime(edit, "btn_accesstimeedit_from_time", 12, 30);
        refused(edit, "btn_access_time_edit_save", "The start time is after the end time");
        AppHost.view(edit, "btn_accesstimeedit_from_time_delete").performClick();
        AppHost.view(edit, "btn_accesstimeedit_to_time_delete").performClick();
        refused(edit, "btn_access_time_edit_save", "Start or end time missing");
        // one open end is allowed and goes as 9999
        AppHost.pickTime(edit, "btn_accesstimeedit_to_time", 11, 0);
        menu(edit, "btn_access_time_edit_save");
        AppHost.back(5000);
        AppHost.until(() -> titles(times).contains("-11:00"), 5000);
        assertEquals("1=xxxx-1100 1300-1700;2=0800-1700", panel.server.access(1));
    }

    @Test
    public void newSpecialDayWithOwnIntervalsGoesToTheChosenProfiles() {
        ListView list = open("Special days");
        Activity day = newSpecialDay();
        AppHost.type(day, "edt_specialdayedit_name", "Holiday");
        AppHost.pickDate(day, "btn_specialdayedit_from_date", 2030, 11, 24);
        AppHost.pickDate(day, "btn_specialdayedit_to_date", 2030, 11, 26);
        AppHost.view(day, "cb_specialdayedit_accesstime_special").performClick();
        AppHost.view(day, "btn_specialdayedit_accesstimes").performClick();
        Activity intervals = AppHost.openNext(day, 3000);
        AppHost.view(intervals, "fab").performClick();
        Activity edit = AppHost.openNext(intervals, 3000);
        AppHost.pickTime(edit, "btn_accesstimeedit_from_time", 10, 0);
        AppHost.pickTime(edit, "btn_accesstimeedit_to_time", 12, 0);
        menu(edit, "btn_access_time_edit_save");
        AppHost.back(3000);
        AppHost.until(() -> titles(intervals).equals(Arrays.asList("10:00-12:00")), 3000);
        menu(intervals, "btn_access_time_save");
        AppHost.back(3000);
        menu(day, "btn_specialday_edit_save");
        choose(day, "number picker", 2);   // add to chosen time profiles
        Activity selection = AppHost.openNext(day, 3000);
        ListView profiles = AppHost.view(selection, "list_view");
        int row = rows(profiles).indexOf("Cleaning");
        View checked = profiles.getAdapter().getView(row, null, profiles);
        profiles.performItemClick(checked, row, row);
        // a recycled row shows its own profile's mark
        View other = profiles.getAdapter().getView(1 - row, checked, profiles);
        assertFalse(((CheckBox) other.findViewById(AppHost.id(selection, "cb_selection_selected"))).isChecked());
        menu(selection, "btn_timeprofile_selection_save");
        AppHost.back(3000);
        AppHost.back(5000);
        AppHost.until(() -> rows(list).contains("Holiday"), 5000);
        assertEquals("0|1224|1226|1000-1200|2", panel.server.specialDay("Holiday"));
    }

    @Test
    public void specialDaysAreSearchedEditedAndDeleted() {
        ListView list = open("Special days");
        search("chr");
        AppHost.until(() -> rows(list).equals(Arrays.asList("Christmas Eve")), 3000);
        Activity day = tap(list, "Christmas Eve");
        AppHost.until(() -> "24.12".equals(text(day, "btn_specialdayedit_to_date")), 5000);
        AppHost.view(day, "btn_specialdayedit_accesstimes").performClick();
        Activity intervals = AppHost.openNext(day, 3000);
        Activity edit = tap(AppHost.view(intervals, "list_view"), "08:00-12:00");
        AppHost.pickTime(edit, "btn_accesstimeedit_to_time", 13, 0);
        menu(edit, "btn_access_time_edit_save");
        AppHost.back(3000);
        menu(intervals, "btn_access_time_save");
        AppHost.back(3000);
        AppHost.view(day, "cb_specialdayedit_onlyyear").performClick();
        AppHost.view(day, "btn_specialdayedit_onlyyear").performClick();
        choose(day, "number picker", 2030 - 2009);
        menu(day, "btn_specialday_edit_save");
        AppHost.back(5000);
        assertEquals("2030|1224|1224|0800-1300|1 2", panel.server.specialDay("Christmas Eve"));
        // the refreshed list is searched again: its row is the entry as the panel sent it last
        AppHost.until(() -> AppSession.getInstance().getCommService().getSpecialDayMap().values().stream()
                .anyMatch(sent -> sent == list.getAdapter().getItem(0)), 5000);

        search("");
        AppHost.until(() -> rows(list).size() == 2, 5000);
        Activity newYear = tap(list, "New Year");
        menu(newYear, "btn_specialday_edit_delete");
        AppHost.back(5000);
        AppHost.until(() -> rows(list).equals(Arrays.asList("Christmas Eve")), 5000);
        assertNull(panel.server.specialDay("New Year"));
    }

    @Test
    public void specialDayChecksAndTheAlwaysForm() {
        ListView list = open("Special days");
        Activity day = newSpecialDay();
        AppHost.type(day, "edt_specialdayedit_name", "  ");
        refused(day, "btn_specialday_edit_save", "Name missing");
        AppHost.type(day, "edt_specialdayedit_name", "Fair");
        AppHost.pickDate(day, "btn_specialdayedit_from_date", 2030, 4, 2);
        AppHost.pickDate(day, "btn_specialdayedit_to_date", 2030, 3, 30);
        refused(day, "btn_specialday_edit_save", "The start time is after the end time");
        AppHost.view(day, "cb_specialdayedit_always").performClick();
        AppHost.pickDate(day, "btn_specialdayedit_from_date", 2030, 4, 2);
        AppHost.pickTime(day, "btn_specialdayedit_from_time", 8, 0);
        AppHost.pickDate(day, "btn_specialdayedit_to_date", 2030, 4, 4);
        AppHost.pickTime(day, "btn_specialdayedit_to_time", 18, 30);
        AppHost.view(day, "cb_specialdayedit_timerange").performClick();
        menu(day, "btn_specialday_edit_save");
        choose(day, "number picker", 1);   // add to all time profiles
        AppHost.back(5000);
        assertEquals("0|0|0|20300502-0800-20300504-1830-always|1 2", panel.server.specialDay("Fair"));
        // the always form comes back as it was saved
        AppHost.until(() -> rows(list).contains("Fair"), 5000);
        Activity again = tap(list, "Fair");
        AppHost.until(() -> "04.05.2030".equals(text(again, "btn_specialdayedit_to_date")), 5000);
        assertEquals("02.05.2030 08:00 18:30", text(again, "btn_specialdayedit_from_date") + " "
                + text(again, "btn_specialdayedit_from_time") + " " + text(again, "btn_specialdayedit_to_time"));
        assertTrue(((CheckBox) AppHost.view(again, "cb_specialdayedit_timerange")).isChecked());
    }

    /** The panel's special-day list (RSP_SPECIAL_DAYS): id, MMDD or R and a timestamp, year, name; a day
     *  may have no name. */
    @Test
    public void specialDayListKeepsDaysWithoutName() {
        PageList days = new PageList();
        assertTrue(days.parse("q\u00003\u0003601\u00030\u0003\t4\u0003R0\u00030\u0003\t5\u0003101\u00030\u0003New Year".toCharArray()));
        assertEquals(Arrays.asList("3", "4", "5"), new ArrayList<>(new TreeMap<>(days.entries).keySet()));
        assertEquals("", ((DateSchedule) days.entries.get("3")).startDate);
    }

    @Test
    public void existingSpecialDayIsAddedToAProfileAndRemoved() {
        Activity times = tap(open("Time profiles"), "Cleaning");
        AppHost.until(() -> titles(times).contains("Christmas Eve"), 5000);
        menu(times, "btn_sepcial_day_add");
        Activity days = AppHost.openNext(times, 3000);
        ListView list = AppHost.view(days, "list_view");
        AppHost.until(() -> list.getCount() == 2, 5000);
        // a recycled row shows the entry of its new position
        int newYear = rows(list).indexOf("New Year");
        View recycled = list.getAdapter().getView(1 - newYear, null, list);
        assertEquals("New Year", ((TextView) list.getAdapter().getView(newYear, recycled, list)
                .findViewById(AppHost.id(days, "txt_specialday_name"))).getText().toString());
        tapRow(list, "New Year");
        AppHost.back(5000);
        AppHost.until(() -> titles(times).contains("New Year"), 5000);
        assertEquals("0|101|101|0000-2359|1 2", panel.server.specialDay("New Year"));

        Activity day = tap(AppHost.view(times, "list_view"), "Christmas Eve");
        AppHost.until(() -> "24.12".equals(text(day, "btn_specialdayedit_from_date")), 5000);
        // its intervals open the interval editor here too
        AppHost.view(day, "btn_specialdayedit_accesstimes").performClick();
        Activity intervals = AppHost.openNext(day, 3000);
        Activity edit = tap(AppHost.view(intervals, "list_view"), "08:00-12:00");
        assertTrue(edit instanceof AccessTimeEditActivity);
        edit.onBackPressed();
        AppHost.back(3000).onBackPressed();
        AppHost.back(3000);
        menu(day, "btn_specialday_edit_delete");
        AppHost.back(5000);
        AppHost.until(() -> !titles(times).contains("Christmas Eve"), 5000);
        assertEquals("0|1224|1224|0800-1200|1", panel.server.specialDay("Christmas Eve"));
    }

    /** Logs in as Anna (all rights) and opens a drawer entry; returns its list once filled. */
    private ListView open(String entry) {
        control = AppHost.loginWithCode(panel, "1111");
        ListView list = ((ListFragment) AppHost.openDrawerEntry(control, entry)).getListView();
        AppHost.until(() -> list.getCount() > 0, 5000);
        return list;
    }

    private void search(String text) {
        Toolbar toolbar = AppHost.view(control, "toolbar");
        ((SearchView) toolbar.getMenu().findItem(AppHost.id(control, "action_search")).getActionView()).setQuery(text, false);
    }

    /** Taps the row showing this text and returns the screen it opens. */
    private static Activity tap(ListView list, String row) {
        return AppHost.openNext(tapRow(list, row), 3000);
    }

    /** Taps the row showing this text; returns the screen of the list. */
    private static Activity tapRow(ListView list, String row) {
        for (int i = 0; i < list.getCount(); i++) {
            if (row.equals(show(list.getItemAtPosition(i)))) {
                list.performItemClick(null, i, i);
                return (Activity) list.getContext();
            }
        }
        throw new AssertionError("no row " + row);
    }

    private static String show(Object item) {
        return item instanceof NamedEntry ? ((NamedEntry) item).title
                : item instanceof SpecialDayItem ? ((SpecialDayItem) item).name
                : item instanceof NamedItem ? ((NamedItem) item).name : ((TimeProfileItem) item).label;
    }

    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(show(list.getAdapter().getItem(i)));
        }
        return rows;
    }

    private static List<String> titles(Activity times) {
        return rows(AppHost.view(times, "list_view"));
    }

    /** Opens an empty special day from the list's button once the panel's reply has filled the form. */
    private Activity newSpecialDay() {
        AppHost.view(control, "fab").performClick();
        Activity day = AppHost.openNext(control, 3000);
        AppHost.until(() -> text(day, "btn_specialdayedit_from_date").contains("."), 5000);
        return day;
    }

    private static String text(Activity screen, String view) {
        return ((TextView) AppHost.view(screen, view)).getText().toString();
    }

    /** Taps a menu item that must be refused: the message shows and the screen stays. */
    private static void refused(Activity screen, String item, String message) {
        AppHost.refused(screen, () -> menu(screen, item), message);
    }

    /** Taps an item of the screen's options menu as built (it must be there, shown and enabled). */
    private static void menu(Activity screen, String item) {
        int id = AppHost.id(screen, item);
        AppHost.until(() -> shadowOf(screen).getOptionsMenu() != null && shadowOf(screen).getOptionsMenu().findItem(id) != null, 3000);
        MenuItem found = shadowOf(screen).getOptionsMenu().findItem(id);
        assertTrue(item, found.isVisible() && found.isEnabled());
        shadowOf(screen).clickMenuItem(id);
    }

    /** Sets the number picker of the dialog fragment with this tag and presses OK; returns its title. */
    private static String choose(Activity screen, String tag, int value) {
        AppHost.idle(10);
        Dialog dialog = ((DialogFragment) ((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
        picker(dialog.getWindow().getDecorView()).setValue(value);
        ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle(10);
        return String.valueOf(shadowOf(dialog).getTitle());
    }

    private static NumberPicker picker(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            NumberPicker found = picker(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }


}
