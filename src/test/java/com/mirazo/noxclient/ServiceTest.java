/*
 * Robolectric tests that log in with user code 1111 against the panel the AppHost.Panel rule
 * serves, then drive two screens. On the Service screen, a mode button is picked, then the screen
 * is left through Logs and reopened, so the checked button must come from what the panel reports.
 * On the Terminal screen, a test waits for the panel's lines, pushes a server event, filters the
 * list, and clears it through a dialog. Asynchronous updates are awaited with LogsTest.until
 * polling rather than fixed sleeps.
 */
package com.mirazo.noxclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.mirazo.shared.ControlActivity;
import com.mirazo.shared.TerminalActivity;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Issue 9, service mode and the panel's terminal. */
@RunWith(RobolectricTestRunner.class)
public class ServiceTest {

    /**
     * A public final rule field, so JUnit wraps each test with it; tests reach its server as
     * panel.server.
     */
    @Rule
    public final AppHost.Panel panel = new AppHost.Panel();

    /**
     * Finds the radio button by resource name, so mode(control, 3) looks up radioButton3.
     */
    private static RadioButton mode(ControlActivity control, int number) {
        return AppHost.view(control, "radioButton" + number);
    }

    @Test
    public void serviceShowsTheVersionAndSetsTheMode() {
        ControlActivity control = AppHost.loginWithCode(panel, "1111");
        AppHost.openDrawerEntry(control, "Service");
        assertEquals("System version 3.12", ((TextView) AppHost.view(control, "txt_system_version")).getText().toString());
        assertTrue(mode(control, 1).isEnabled() && mode(control, 4).isEnabled() && mode(control, 1).isChecked());

        mode(control, 3).performClick();
        // Lets the click's request reach the panel before the screen is left.
        AppHost.idle(500);
        // shown again, the screen checks the mode the panel now holds
        AppHost.openDrawerEntry(control, "Logs");
        AppHost.openDrawerEntry(control, "Service");
        // Polls for up to 3000 ms, because the check mark is set only once the panel's reply
        // arrives.
        LogsTest.until(() -> mode(control, 3).isChecked(), 3000);
        assertTrue(!mode(control, 1).isChecked());
    }

    private static List<String> lines(TerminalActivity terminal) {
        // Collects the txt_terminal_message text of each row in the terminal's list_view.
        return LogsTest.rows(terminal, AppHost.view(terminal, "list_view"), "txt_terminal_message");
    }

    @Test
    public void terminalShowsThePanelsLinesLive() {
        ControlActivity control = AppHost.loginWithCode(panel, "1111");
        AppHost.openDrawerEntry(control, "Terminal");
        TerminalActivity terminal = AppHost.openNext(control, 3000);
        // The panel holds two lines when the terminal opens.
        LogsTest.until(() -> lines(terminal).size() == 2, 3000);
        assertEquals("Panel started", lines(terminal).get(0));
        // Only the ending is checked, since the line carries text before the message; the line
        // itself is the failure message.
        assertTrue(lines(terminal).get(1), lines(terminal).get(1).endsWith(" Login Anna"));

        panel.server.event(1, "Alarm Garage door");
        // The longer wait covers the event travelling from the server to the live list.
        LogsTest.until(() -> lines(terminal).size() == 3, 10000);
        assertTrue(lines(terminal).get(2).endsWith(" Alarm Garage door"));
        // the list's filter keeps the lines holding the text, and an empty text shows all again
        Filter filter = ((Filterable) terminal.getListAdapter()).getFilter();
        // Lower-case "garage" matching "Garage" shows that the filter ignores case.
        filter.filter("garage");
        LogsTest.until(() -> lines(terminal).size() == 1, 3000);
        assertTrue(lines(terminal).get(0).endsWith(" Alarm Garage door"));
        filter.filter("");
        LogsTest.until(() -> lines(terminal).size() == 3, 3000);

        AppHost.view(terminal, "btn_terminal_background").performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppHost.idle(1000);
        assertEquals(0, ((ListView) AppHost.view(terminal, "list_view")).getCount());
    }
}
