package com.mirazo.noxclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import app.login.StringResources;
import app.settings.CommandResult;
import app.settings.EventPacket;
import app.settings.InputListItem;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mirazo.shared.ControlActivity;
import com.mirazo.shared.InputsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Issue 5, areas and inputs: the area list, the area dialog's bottom bar (switch, pick a state, reset,
 * the area's inputs), the inputs screen and its input dialog, against the stand-in panel.
 */
@RunWith(RobolectricTestRunner.class)
public class AreasTest {

    /** A third state, an office that takes three states (so they are picked from a list), and Carl,
     *  whose profile may switch areas (right 12) but neither reset them (14) nor deactivate inputs (16). */
    @Rule
    public final AppHost.Panel panel = new AppHost.Panel("state|3|night|Night|0,0,255", "area|3|Office|1|1 2 3",
            "profile|3|Guest|111100000001|all|0", "user|3|3333|Carl|3|1|carl|pw|Guest||0");

    @Test
    public void areaListShowsTheAreasSearchesAndSortsByNameOrId() {
        ControlActivity control = AppHost.loginWithCode(panel, "1111");
        ListView list = areas(control);
        assertEquals(Arrays.asList("Ground floor|01|disarmed", "Garage|02|armed", "Office|03|disarmed"), rows(list));
        // disarmed has no colour of its own (the app's green for state 1), armed is red at the panel
        assertEquals(Arrays.asList(Color.GREEN, Color.RED, Color.GREEN), dots(list));

        search(control, "GAR");
        AppHost.until(() -> rows(list).size() == 1, 3000);
        assertEquals("Garage|02|armed", rows(list).get(0));
        search(control, "");

        shadowOf(control).clickMenuItem(AppHost.id(control, "area_sort"));
        assertEquals(Arrays.asList("Garage|02|armed", "Ground floor|01|disarmed", "Office|03|disarmed"), rows(list));
        ListView again = areas(control);
        assertEquals("Garage|02|armed", rows(again).get(0));
        shadowOf(control).clickMenuItem(AppHost.id(control, "area_sort"));
        assertEquals("Ground floor|01|disarmed", rows(again).get(0));
    }

    @Test
    public void areaDialogDisarmsArmsAndSetsAPickedState() {
        ControlActivity control = AppHost.loginWithCode(panel, "1111");
        ListView list = areas(control);
        BottomNavigationView bar = openArea(list, "Garage");
        assertEquals(Arrays.asList("Disarm", "Arm", "Reset", "Inputs"), titles(bar));
        choose(bar, "Disarm");
        AppHost.until(() -> rows(list).get(1).equals("Garage|02|disarmed"), 5000);
        assertTrue(panel.server.area(2).startsWith("1|"));
        choose(openArea(list, "Garage"), "Arm");
        AppHost.until(() -> rows(list).get(1).equals("Garage|02|armed"), 5000);

        choose(openArea(list, "Office"), "Set areas");
        DialogFragment picker = (DialogFragment) control.getSupportFragmentManager().findFragmentByTag("number picker");
        NumberPicker states = AppHost.find(picker.getDialog().getWindow().getDecorView(), NumberPicker.class);
        assertEquals(Arrays.asList("Disarm", "Arm", "night"), Arrays.asList(states.getDisplayedValues()));
        states.setValue(3);
        ((AlertDialog) picker.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.until(() -> rows(list).get(2).equals("Office|03|night"), 5000);
        assertEquals("3|", panel.server.area(3));
    }

    @Test
    public void openInputsBlockingArmingAreShownAndOtherRefusalsInTheSnackbar() {
        ControlActivity control = AppHost.loginWithCode(panel, "1111");
        choose(openArea(areas(control), "Ground floor"), "Arm");
        InputsActivity inputs = AppHost.openNext(control, 5000);
        assertEquals(control.getString(StringResources.error_area_open_inputs), AppHost.snackbar(inputs));
        AppHost.until(() -> inputRows(inputs).size() == 1, 5000);
        assertEquals("[02] Living room window|Living room window|Open", inputRows(inputs).get(0));
        assertEquals("Ground floor", ((TextView) AppHost.view(inputs, "txt_inputs_area_name")).getText().toString());
        inputs.onBackPressed();
        AppHost.back(3000);

        // the window closed, the panel still refuses while the area has an active alarm
        panel.server.changeInput(2, 0);
        choose(openArea(areas(control), "Ground floor"), "Arm");
        assertEquals(control.getString(StringResources.error_area_active_alarms), AppHost.snackbar(control));
        View bar = control.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(Color.RED, ((ColorDrawable) ((View) bar.getParent().getParent()).getBackground()).getColor());
        assertTrue(panel.server.area(1).startsWith("1|"));
    }

    @Test
    public void resetAreaAsksFirstAndShowsTheErrorWhenThePanelRefuses() {
        panel.server.changeInput(3, 2);   // the hall detector reports tamper
        ControlActivity control = AppHost.loginWithCode(panel, "1111");
        ListView list = areas(control);
        choose(openArea(list, "Ground floor"), "Reset");
        confirm(control.getString(StringResources.confirm_reset_detector));
        AppHost.until(() -> panel.server.area(1).contains("3=0"), 5000);
        ((DialogFragment) control.getSupportFragmentManager().findFragmentByTag("")).getDialog().cancel();
        AppHost.idle(50);

        // an armed area can't be reset
        choose(openArea(list, "Garage"), "Reset");
        confirm(control.getString(StringResources.confirm_reset_detector));
        AppHost.until(() -> message(ShadowDialog.getLatestDialog()).equals(control.getString(StringResources.error_reset_detector)), 5000);
    }

    @Test
    public void inputsOfAnAreaAreSearchedAndDeactivatedAndActivated() {
        ControlActivity control = AppHost.loginWithCode(panel, "1111");
        ListView list = areas(control);
        choose(openArea(list, "Ground floor"), "Active inputs");
        InputsActivity active = AppHost.openNext(control, 5000);
        AppHost.until(() -> inputRows(active).size() == 1, 5000);
        assertEquals("[02] Living room window|Living room window|Open", inputRows(active).get(0));
        active.onBackPressed();
        AppHost.back(3000);

        choose(openArea(list, "Ground floor"), "Inputs");
        InputsActivity inputs = AppHost.openNext(control, 5000);
        AppHost.until(() -> inputRows(inputs).size() == 3, 5000);
        assertEquals(Arrays.asList("[01] Front door|Front door|Closed", "[02] Living room window|Living room window|Open",
                "[03] Hall motion|Hall motion|Closed"), inputRows(inputs));
        assertEquals(Arrays.asList("green", "yellow", "green"), lights(inputs));

        AppHost.until(() -> shadowOf(inputs).getOptionsMenu() != null, 3000);
        ((SearchView) shadowOf(inputs).getOptionsMenu().findItem(AppHost.id(inputs, "action_search")).getActionView()).setQuery("MOTION", false);
        AppHost.until(() -> inputRows(inputs).size() == 1, 3000);
        ListView rows = AppHost.view(inputs, "list_view");
        rows.performItemClick(null, 0, 0);
        BottomNavigationView bar = dialogBar(inputs);
        assertEquals(Arrays.asList("Deactivate"), titles(bar));
        choose(bar, "Deactivate");
        AppHost.until(() -> lights(inputs).equals(Arrays.asList("blue")), 5000);
        assertTrue(panel.server.area(1).contains("3=0D"));

        rows.performItemClick(null, 0, 0);
        choose(dialogBar(inputs), "Activate");
        AppHost.until(() -> lights(inputs).equals(Arrays.asList("green")), 5000);
        assertTrue(panel.server.area(1).endsWith("3=0"));
    }

    @Test
    public void allInputsFromTheAreaListsMenuShowsEveryInput() {
        ControlActivity control = AppHost.loginWithCode(panel, "1111");
        areas(control);
        // no input names known yet (the alarm list asked for those of its alarms): all are asked for
        app.login.AppSession.getInstance().getSettingsStore().inputs.clear();
        shadowOf(control).clickMenuItem(AppHost.id(control, "area_action_all_inputs"));
        InputsActivity inputs = AppHost.openNext(control, 5000);
        // the names come first, each row with "..." until its state arrives
        AppHost.until(() -> inputRows(inputs).size() == 5 && !inputRows(inputs).toString().contains("..."), 5000);
        assertEquals("[02] Living room window|Living room window|Open", inputRows(inputs).get(1));
        assertEquals("[05] Garage motion|Garage motion|Closed(D)", inputRows(inputs).get(4));
    }

    @Test
    public void withoutTheRightsResetAndDeactivateAreHidden() {
        ControlActivity control = AppHost.loginWithCode(panel, "3333");
        BottomNavigationView bar = openArea(areas(control), "Ground floor");
        assertEquals(Arrays.asList("Disarm", "Arm", "Inputs", "Active inputs"), titles(bar));
        choose(bar, "Inputs");
        InputsActivity inputs = AppHost.openNext(control, 5000);
        AppHost.until(() -> inputRows(inputs).size() == 3, 5000);
        ((ListView) AppHost.view(inputs, "list_view")).performItemClick(null, 0, 0);
        assertEquals(new ArrayList<String>(), titles(dialogBar(inputs)));
    }

    /** An input's definition (RSP_INPUT) whose last texts, its type and its area's name, are empty. */
    @Test
    public void inputDefinitionWithEmptyLastTextsIsRead() {
        CommandResult input = new CommandResult();
        assertTrue(input.parse("?\u0000\u0000\u0006\u0000\u0006     M6\u0000\u0004Cellar\u00034\u0003\u0003".toCharArray()));
        assertEquals(Arrays.asList("Cellar", "4", "", ""), Arrays.asList(input.name, input.source, input.unit, input.areaName));
    }

    /** The inputs screen's active-only filter and state texts (InputListItem.bindFiltered). */
    @Test
    public void activeOnlyKeepsOpenAndTamperedInputsAndMarkedOnesOnlyWhenNotClosed() {
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        CommandResult definition = new CommandResult();
        definition.name = "Door";
        EventPacket event = new EventPacket();
        event.description = "Door";
        List<String> kept = new ArrayList<>();
        for (int state = 0; state <= 5; state++) {
            event.state = state;
            InputListItem item = new InputListItem();
            if (item.bindFiltered(context, 7, event, definition, true)) {
                kept.add(item.stateText);
            }
        }
        assertEquals(Arrays.asList(context.getString(StringResources.input_state_open), context.getString(StringResources.input_state_sabopen),
                context.getString(StringResources.input_state_open2)), kept);

        InputListItem item = new InputListItem();
        event.state = 0;
        event.deactivated = true;
        assertTrue(item.bindFiltered(context, 7, event, definition, false));
        assertEquals("[07] Door", item.title);
        assertEquals(context.getString(StringResources.input_state_close) + " [" + context.getString(StringResources.deactivated) + "]", item.stateText);
        event.description = "Exit-O";                       // marked: shown only when not closed
        assertFalse(item.bindFiltered(context, 7, event, definition, false));
        event.state = 1;
        assertTrue(item.bindFiltered(context, 7, event, definition, false));
        definition.status = 1;                              // an input of type 1 never shows
        assertFalse(item.bindFiltered(context, 7, event, definition, false));
    }

    // --- helpers -----------------------------------------------------------------------------

    private static ListView areas(ControlActivity control) {
        ListView list = AppHost.openDrawerEntry(control, "Areas").getView().findViewById(android.R.id.list);
        AppHost.until(() -> list.getAdapter().getCount() > 0, 5000);
        return list;
    }

    /** Taps the area's row; the app asks the panel for the area's state and then opens the area dialog. */
    private static BottomNavigationView openArea(ListView list, String name) {
        ControlActivity control = (ControlActivity) list.getContext();
        Object before = control.getSupportFragmentManager().findFragmentByTag("");
        list.performItemClick(null, rows(list).indexOf(rows(list).stream().filter(r -> r.startsWith(name + "|")).findFirst().get()), 0);
        AppHost.until(() -> control.getSupportFragmentManager().findFragmentByTag("") != before, 5000);
        return dialogBar(control);
    }

    /** The bottom bar of the dialog the screen shows now. */
    private static BottomNavigationView dialogBar(androidx.fragment.app.FragmentActivity screen) {
        AppHost.until(() -> screen.getSupportFragmentManager().findFragmentByTag("") != null
                && ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("")).getDialog() != null, 5000);
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("");
        return dialog.getDialog().findViewById(AppHost.id(screen, "navigation"));
    }

    private static List<String> titles(BottomNavigationView bar) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < bar.getMenu().size(); i++) {
            titles.add(bar.getMenu().getItem(i).getTitle().toString());
        }
        return titles;
    }

    private static void choose(BottomNavigationView bar, String title) {
        Menu menu = bar.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getTitle().toString().equals(title)) {
                bar.setSelectedItemId(menu.getItem(i).getItemId());
                AppHost.idle(50);
                return;
            }
        }
        throw new AssertionError("no item " + title + " in " + titles(bar));
    }

    /** Checks the latest dialog's message and taps its positive button. */
    private static void confirm(String message) {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(message, message(dialog));
        ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle(50);
    }

    private static String message(android.app.Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static void search(ControlActivity control, String query) {
        Toolbar toolbar = AppHost.view(control, "toolbar");
        ((SearchView) toolbar.getMenu().findItem(AppHost.id(control, "action_search")).getActionView()).setQuery(query, false);
        AppHost.idle(50);
    }

    private static List<String> rows(ListView list) {
        Activity screen = (Activity) list.getContext();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            rows.add(text(screen, row, "txt_area_name") + "|" + text(screen, row, "txt_area_id") + "|" + text(screen, row, "txt_area_state_name"));
        }
        return rows;
    }

    /** The colour of each row's state dot (the disc drawn last, inside its black ring). */
    private static List<Integer> dots(ListView list) {
        List<Integer> colours = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View dot = list.getAdapter().getView(i, null, list).findViewById(AppHost.id((Activity) list.getContext(), "area_state_view"));
            int[] drawn = new int[1];
            dot.draw(new Canvas() {
                @Override
                public void drawCircle(float cx, float cy, float radius, android.graphics.Paint paint) {
                    drawn[0] = paint.getColor();
                }
            });
            colours.add(drawn[0]);
        }
        return colours;
    }

    private static List<String> inputRows(InputsActivity inputs) {
        ListView list = AppHost.view(inputs, "list_view");
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            rows.add(text(inputs, row, "txt_input_address") + "|" + text(inputs, row, "txt_input_name") + "|" + text(inputs, row, "txt_input_state"));
        }
        return rows;
    }

    /** The colour of each row's state light, from the drawable's name. */
    private static List<String> lights(InputsActivity inputs) {
        ListView list = AppHost.view(inputs, "list_view");
        List<String> lights = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            android.widget.ImageView light = list.getAdapter().getView(i, null, list).findViewById(AppHost.id(inputs, "img_input_state"));
            String name = inputs.getResources().getResourceEntryName(shadowOf(light.getDrawable()).getCreatedFromResId());
            lights.add(name.substring("img_status_light_".length()));
        }
        return lights;
    }

    private static String text(Activity screen, View row, String id) {
        return ((TextView) row.findViewById(AppHost.id(screen, id))).getText().toString();
    }


}
