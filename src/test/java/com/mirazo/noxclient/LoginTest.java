/*
 * Drives connecting and logging in against a local panel server held by the Panel rule. The tests
 * cover a user code, a login name with a password, a refused code, a panel that is not listening,
 * life signs up to the idle logout, and the drawer logout. Each test builds its screen through
 * AppHost and waits by polling with until or idle. It then checks both the screen texts and how
 * many clients the server holds. The panel line given to the rule sets a short idle logout so that
 * test ends quickly.
 */
package com.mirazo.noxclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.login.AppSession;
import com.mirazo.shared.Communication.CommService;
import com.mirazo.shared.ControlActivity;
import rpc.SecurityLevel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Connecting and logging in to the stand-in panel, staying logged in and logging out (issue 3). */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /** The panel logs out idle users after 14 s here (panel.txt: 300 s). */
    @Rule
    public final AppHost.Panel panel = new AppHost.Panel("system|Demo House|1234|14|NOX-I2|demo|312|1");

    @Test
    public void userCodeOnTheKeypadLogsIn() {
        // loginWithCode returns the control screen that the login opens.
        ControlActivity control = AppHost.loginWithCode(panel, "1111");
        assertEquals("Home", text(control, "textViewSystem1"));
        assertEquals("V1.0 Build 1", text(control, "textViewSystem3"));
        // the panel has an active alarm, so the alarm list comes first
        assertEquals("Alarms", control.getSupportActionBar().getTitle());
        // The full drawer of a user with every right; compare the shorter list checked in
        // loginNameAndPasswordLogIn.
        assertEquals(Arrays.asList("Alarms", "Areas", "Sensors", "Users", "Time profiles", "Special days", "Logs",
                "Service", "Terminal", "Logout"), entries(control));
        // a connectivity change without network info (as newer platforms send it) keeps the session
        control.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling lets the broadcast be handled before the count is read; one client means the
        // connection stayed open.
        AppHost.idle(50);
        assertEquals(1, panel.server.clients());
    }

    @Test
    public void backLeavesALoginScreenWithoutService() {
        LoginActivity login = AppHost.configure(panel, "Home", AppHost.KEY, "", false);
        // With CommService declared unbindable, the next login screen cannot bind its service, so
        // back must finish the screen without a connection.
        shadowOf(RuntimeEnvironment.getApplication()).declareComponentUnbindable(new ComponentName(login, CommService.class));
        // A second login screen is opened from the same intent so that it starts under the
        // unbindable rule.
        LoginActivity unbound = AppHost.open(login.getIntent());
        unbound.onBackPressed();
        assertTrue(unbound.isFinishing());
    }

    @Test
    public void loginNameAndPasswordLogIn() {
        LoginActivity login = AppHost.configure(panel, "Home", "", "", true);
        assertEquals("Enter login name", text(login, "txt_info"));
        // The prompt changes from login name to password only after the name is submitted.
        submit(login, "ben");
        assertEquals("Enter password", text(login, "txt_info"));
        submit(login, "guest");
        ControlActivity control = AppHost.nextAfterBack(20000);
        // A name-and-password login runs at security level 4, dynamic key authentication.
        assertEquals(SecurityLevel.SECURITY_LEVEL_4_DYNAMIC_KEY_AUTHENTICATION,
                AppSession.getInstance().getCommunicationHelper().getSecurityLevel());
        // Ben's profile grants neither users, time profiles, special days nor service
        assertEquals(Arrays.asList("Alarms", "Areas", "Sensors", "Logs", "Logout"), entries(control));
    }

    @Test
    public void wrongUserCodeIsRefused() {
        LoginActivity login = AppHost.configure(panel, "Home", AppHost.KEY, "", false);
        AppHost.enterCode(login, "9999");
        // The refusal first shows in the display; the panel then drops the connection, so the
        // client count must fall to zero.
        AppHost.until(() -> text(login, "txt_display").equals("Invalid key"), 10000);
        AppHost.until(() -> panel.server.clients() == 0, 5000);
        assertEquals("Enter user code", text(login, "txt_info"));
        // A correct code after a refused one still reaches the control screen.
        AppHost.enterCode(login, "1111");   // the screen stays usable
        AppHost.<ControlActivity>nextAfterBack(20000);
    }

    @Test
    public void noPanelListeningShowsTheConnectionError() {
        LoginActivity login = AppHost.configure(panel, "Home", AppHost.KEY, "", false);
        // Stopping the server before the code is entered makes the connection attempt time out.
        panel.server.stop();
        AppHost.enterCode(login, "1111");
        AppHost.until(() -> text(login, "txt_display").equals("Connection timeout"), 10000);
        assertEquals("Enter user code", text(login, "txt_info"));
        // The login screen stays open so the user can try again.
        assertFalse(login.isFinishing());
    }

    @Test
    public void lifeSignsKeepTheSessionUntilTheAutoLogout() {
        ControlActivity control = AppHost.loginWithCode(panel, "1111");
        List<Integer> events = new ArrayList<>();
        // The handler runs on the main looper and records arg1 of every message the comm service
        // posts.
        AppSession.getInstance().getCommService().addHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                events.add(msg.arg1);
            }
        });
        // The 13-second limit stays below the panel's idle logout, so the answered life sign
        // arrives while the session is open.
        AppHost.until(() -> events.contains(2), 13000);   // a life sign answered
        assertFalse(control.isFinishing());
        // Without further activity, the idle logout then returns to the login screen.
        LoginActivity login = AppHost.nextAfterBack(20000);
        assertEquals("Enter user code", text(login, "txt_info"));
        AppHost.until(() -> panel.server.clients() == 0, 5000);
    }

    @Test
    public void logoutFromTheDrawerClosesTheConnection() {
        ControlActivity control = AppHost.loginWithCode(panel, "1111");
        // Back on the control screen asks for confirmation; the negative button keeps the session
        // and the screen.
        control.onBackPressed();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppHost.idle(50);
        assertFalse(control.isFinishing());
        AppHost.openDrawerEntry(control, "Logout");
        // Logout from the drawer leads back to the login screen and closes the panel connection.
        LoginActivity login = AppHost.nextAfterBack(5000);
        assertEquals("Enter user code", text(login, "txt_info"));
        AppHost.until(() -> panel.server.clients() == 0, 5000);
    }

    private static String text(android.app.Activity screen, String view) {
        // The view is found by its resource name; a view that is not a TextView throws
        // ClassCastException.
        return ((TextView) AppHost.view(screen, view)).getText().toString();
    }

    private static List<String> entries(ControlActivity control) {
        ListView list = AppHost.view(control, "nav_list");
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // Entries are read from the list's adapter items as strings, so entries scrolled out
            // of view are included too.
            titles.add(String.valueOf(list.getItemAtPosition(i)));
        }
        return titles;
    }

    /** Types into the login screen's text field and presses Enter. */
    private static void submit(LoginActivity login, String text) {
        AppHost.type(login, "edt_login_data", text);
        // Enter is sent as a key-down event only, and the short idle lets the screen react before
        // the next check.
        AppHost.view(login, "edt_login_data").dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        AppHost.idle(50);
    }
}
