/*
 * Robolectric tests of the alarm list, alarm acknowledgement, the alarm sound and push
 * notifications, each run against a panel server that the Panel rule starts from a copy of
 * panel.txt. Most tests log in through AppHost, wait with shown() until the alarm list has rows,
 * and then compare rows() with regular expressions. Acknowledging goes through tapInDialog, which
 * taps a row and then a button in the dialog that opens. The push tests build the app's messaging
 * service with messagingService() and feed it messages through push(), which returns the
 * notification that appeared. store() reads settings such as the stored history, the weight and
 * the token from the session's main controller.
 */
package com.mirazo.noxclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import app.login.AlarmsFragment;
import app.login.AppSession;
import app.settings.SettingsManager;
import app.settings.SystemData;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.mirazo.shared.ControlActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Issue 6: the alarm list, acknowledging alarms, the alarm sound and push notifications. */
@RunWith(RobolectricTestRunner.class)
public class AlarmsTest {

    /**
     * String.matches tests the whole row, so each pattern starts with this date and time column:
     * two-digit day, month and year, then hours, minutes and seconds.
     */
    private static final String DATE = "\\d\\d\\.\\d\\d\\.\\d\\d \\d\\d:\\d\\d:\\d\\d";
    /**
     * The bar is escaped because rows() joins the date and the texts with a literal "|" and these
     * strings are regular expressions.
     */
    private static final String WARNING = DATE + "\\|Deactivation: Garage motion by Anna";
    private static final String LIVING_ROOM = DATE + "\\|Burglary Ground floor 2 M2 Living room window";
    private static final String GARAGE = DATE + "\\|Burglary Garage 4 M4 Garage door";

    /**
     * Starts a fresh panel server before each test; afterwards it logs the app out, closes the
     * screens and stops the server.
     */
    @Rule
    public final AppHost.Panel panel = new AppHost.Panel();

    @Test
    public void alarmListShowsAlarmsAndWarningsAndFollowsNewOnes() {
        ControlActivity control = AppHost.loginWithCode(panel, "1111");
        AppHost.openDrawerEntry(control, "Areas");
        Toolbar toolbar = AppHost.view(control, "toolbar");
        assertTrue(toolbar.getMenu().findItem(AppHost.id(control, "action_alarm")).isVisible());
        toolbar.getMenu().performIdentifierAction(AppHost.id(control, "action_alarm"), 0);
        // Opening the alarm action must leave an AlarmsFragment with at least one row, or shown()
        // fails after its timeout.
        AlarmsFragment alarms = shown(control);
        // Rows run newest first, so the warning comes before the older living-room alarm.
        assertRows(alarms, WARNING, LIVING_ROOM);
        // Input 4 belongs to the armed garage, so the panel raises a new alarm that reaches the
        // list over the connection; it lands on top as the newest row.
        panel.server.changeInput(4, 1);   // the garage door opens while the garage is armed
        AppHost.until(() -> rows(alarms).size() == 3, 15000);
        assertRows(alarms, GARAGE, WARNING, LIVING_ROOM);
    }

    @Test
    public void alarmDialogClosesWhenTheScreenIsRecreated() {
        ControlActivity control = AppHost.loginWithCode(panel, "1111");
        AlarmsFragment alarms = shown(control);
        ListView list = alarms.getListView();
        // Position and id 1 open the dialog for the second row; idle lets the main looper show it.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        AppHost.idle(50);
        assertTrue(((DialogFragment) control.getSupportFragmentManager().findFragmentByTag("")).getDialog().isShowing());
        control.recreate();   // e.g. the device is rotated
        AppHost.idle(50);
        // The main controller keeps the current activity, so after recreate it must hold a new
        // instance whose fragment manager no longer has the dialog.
        ControlActivity recreated = store().activity;
        assertTrue(recreated != control);
        assertNull(recreated.getSupportFragmentManager().findFragmentByTag(""));
    }

    @Test
    public void acknowledgedAlarmIsClearedOnThePanel() {
        ControlActivity control = AppHost.loginWithCode(panel, "1111");
        AlarmsFragment alarms = shown(control);
        // Row 1 is the living-room alarm; once the panel clears it, only the warning is left.
        tapInDialog(alarms, 1, "ack_alarm");
        AppHost.until(() -> rows(alarms).size() == 1, 10000);
        assertRows(alarms, WARNING);
    }

    @Test
    public void acknowledgeAllClearsWhatThePanelAllowsAndARefusalShowsWhy() {
        ControlActivity control = AppHost.loginWithCode(panel, "1111");
        AlarmsFragment alarms = shown(control);
        panel.server.changeInput(4, 1);
        AppHost.until(() -> rows(alarms).size() == 3, 15000);
        // Row 0 is now the garage alarm, and the panel refuses to clear it while its area is set;
        // the snackbar shows the reason.
        tapInDialog(alarms, 0, "ack_alarm");   // the garage is still armed
        assertEquals("The area is set", AppHost.snackbar(control));
        // Acknowledging all clears only the living-room alarm: two rows remain, the refused garage
        // alarm and the warning.
        tapInDialog(alarms, 0, "ack_all_alarms");
        AppHost.until(() -> rows(alarms).size() == 2, 10000);
        assertRows(alarms, GARAGE, WARNING);
    }

    @Test
    public void alarmSoundPlaysWhileAlarmsArePendingAndStopsWhenCleared() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Each data source gets a 500 ms media info so the shadow player can be prepared, and the
        // create listener collects every player the app builds so playing() can find the started
        // one.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // the device rings audibly
        ((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE))
                .setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        ControlActivity control = AppHost.loginWithCode(panel, "1111");
        AlarmsFragment alarms = shown(control);
        // The expected sound is the one set on the first notification channel, compared as a data
        // source with the started player's source.
        Uri sound = ((NotificationManager) control.getSystemService(Context.NOTIFICATION_SERVICE)).getNotificationChannels().get(0).getSound();
        AppHost.until(() -> playing(players) != null, 10000);
        assertEquals(DataSource.toDataSource(control, sound), playing(players).getDataSource());
        tapInDialog(alarms, 1, "ack_alarm");
        AppHost.until(() -> rows(alarms).size() == 1, 10000);
        // The remaining warning alone leaves no player in the started state.
        assertNull(playing(players));
    }

    @Test
    public void alarmSoundStopsWhenTheStoresAreClearedWhileItPlays() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE))
                .setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        shown(AppHost.loginWithCode(panel, "1111"));
        AppHost.until(() -> playing(players) != null, 10000);
        // Clearing the store without acknowledging anything must still stop the sound once the
        // sound's timer next runs.
        AppSession.getInstance().getAlarmStore().clearAll();   // as a closed connection does
        AppHost.idle(5500);                                     // longer than a tick of the sound's timer
        assertNull(playing(players));
    }

    @Test
    public void pushMessageIsShownAndTheTokenIsSentAtLogin() throws Exception {
        // With push set, the form saves the push consent before the system is stored; the code
        // 1111 then logs in and the control screen opens through MainActivity.
        AppHost.enterCode(AppHost.configure(panel, "Home", AppHost.KEY, "", false, "", true), "1111");
        AppHost.<ControlActivity>nextAfterBack(20000);
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        // After login the panel must have recorded the device's Firebase token.
        AppHost.until(() -> panel.server.pushTokens().containsKey(token), 5000);
        FirebaseMessagingService service = messagingService();
        // A renewed token is stored as the registration id straight away.
        service.onNewToken("renewed");
        assertEquals("renewed", store().getStoredRegId());
        store().setPushSummary(true);   // messages summed up by sender (a setting no screen of the app writes)
        // Count "3" must become the saved system's weight; the text drops the year and the seconds
        // and puts the message after a line break.
        Notification shown = push(service, "Home:18.12.2026 14:30:15 ALARM Front door", "3", "{\"critical\":0}", "demo");
        assertEquals("com.mirazo.noxClientChannel", shown.getChannelId());
        assertEquals("Home Notification", title(shown));
        assertEquals("18.12 14:30 ALARM\r\n Front door", text(shown));
        assertEquals(3, store().loadSavedConfig(RuntimeEnvironment.getApplication(), store().loadConfigList()[0]).weight);
        // Tapping opens MainActivity with the sender's name, here Home, as the NotificationClicked
        // extra.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("Home", tap.getStringExtra("NotificationClicked"));
        // The delete intent runs when the notification is dismissed; idle lets it clear Home's
        // stored history.
        shown.deleteIntent.send();
        AppHost.idle(50);
        assertEquals("", store().getNotificationSetting(RuntimeEnvironment.getApplication(), "Home"));
    }

    @Test
    public void warningsOfEachTypeShowTheirTextAndCannotBeAcknowledged() {
        // The three extra warning lines add to the ones in panel.txt; this panel is built by hand,
        // so before and after run here, and an IOException from before fails the test.
        AppHost.Panel warnings = new AppHost.Panel("warning|1|3|", "warning|3|1|", "warning|10|2|Anna");
        try {
            warnings.before();
            ControlActivity control = AppHost.loginWithCode(warnings, "1111");
            AlarmsFragment alarms = shown(control);
            // Five rows: four warnings and the living-room alarm.
            AppHost.until(() -> rows(alarms).size() == 5, 10000);
            List<String> rows = rows(alarms);
            assertTrue(rows.get(4), rows.get(4).matches(LIVING_ROOM));   // the oldest last
            Set<String> texts = new HashSet<>();
            // Warnings are compared as a set because their order among themselves is not asserted;
            // each text is the part after the bar.
            for (String row : rows.subList(0, 4)) {
                texts.add(row.substring(row.indexOf('|') + 1));
            }
            assertEquals(new HashSet<>(Arrays.asList("Warning: Hall motion", "Deactivation: Garage motion by Anna",
                    "Area not armed: Ground floor", "Service: Level 2 by Anna")), texts);
            tapInDialog(alarms, 0, "ack_alarm");
            // A warning cannot be acknowledged, so the panel answers with this refusal.
            assertEquals("The alarm does not exist", AppHost.snackbar(control));
        } catch (IOException e) {
            throw new AssertionError(e);
        } finally {
            warnings.after();
        }
    }

    @Test
    public void pushHistoryIsKeptBySenderAndItsCountIsTheBadgeOfItsSystem() throws Exception {
        AppHost.launch();
        Context app = RuntimeEnvironment.getApplication();
        // The Office system is saved directly, with no form, so messages from the Office sender
        // have a stored system to refer to.
        SystemData office = new SystemData();
        office.title = "Office";
        office.name = "Office";
        office.data = "office-device";
        office.readOnly = true;   // critical alerts on
        store().saveSiteConfig(app, office);
        FirebaseMessagingService service = messagingService();
        // without the summary each message stands alone
        Notification single = push(service, "Office:Door open", "0", "{}", "");
        // Title and text are joined only to check both in one assertion.
        assertEquals("Office Notification|Door open", title(single) + "|" + text(single));
        AppHost.idle(5);
        push(service, "Home:Gate open", "0", "{}", "");
        assertFalse(shadowOf(single.contentIntent).isCanceled());   // the first one's tap still opens the app
        store().setPushSummary(true);
        push(service, "Home:18.12.2026 14:30:15 ALARM Front door", "0", "{}", "");
        // The same message again is not counted twice: the title counts two, and the text lists
        // the newest first.
        push(service, "Home:18.12.2026 14:30:15 ALARM Front door", "0", "{}", "");   // the same again
        Notification home = push(service, "Home:18.12.2026 14:31:00 ALARM Back door", "0", "{}", "");
        assertEquals("Home 2 Notifications", title(home));
        assertEquals("18.12 14:31 ALARM\r\n Back door\r\n18.12 14:30 ALARM\r\n Front door", text(home));
        // a critical message of the session's system: the critical channel; its count is the system's badge
        store().config = store().loadSavedConfig(app, "Office");
        Notification critical = push(service, "Office:18.12.2026 14:32:00 ALARM Window", "7", "{\"critical\":1}", "office-device");
        assertEquals("com.mirazo.noxClientChannelCritical", critical.getChannelId());
        assertEquals("Office Notification", title(critical));
        assertEquals(7, store().loadSavedConfig(app, "Office").weight);
        // dismissing clears that sender's history only; opening the app from a notification clears its sender's
        home.deleteIntent.send();
        AppHost.idle(50);
        assertEquals("", store().getNotificationSetting(app, "Home"));
        assertFalse(store().getNotificationSetting(app, "Office").isEmpty());
        AppHost.open(shadowOf(critical.contentIntent).getSavedIntent());
        assertEquals("", store().getNotificationSetting(app, "Office"));
        // messages to a topic show nothing
        int shown = notifications().size();
        // A message whose sender is a topic path must post no notification, so the count of shown
        // notifications stays the same.
        service.onMessageReceived(new RemoteMessage("/topics/news", Collections.singletonMap("message", "Office:News")));
        assertEquals(shown, notifications().size());
    }

    /**
     * The session's main controller, seen as a SettingsManager: it holds the stored settings,
     * systems and push history.
     */
    private static SettingsManager store() {
        return AppSession.getInstance().getMainController();
    }

    /** The service the manifest declares for push messages, as Firebase finds it. */
    private static FirebaseMessagingService messagingService() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        // Resolves the MESSAGING_EVENT action within the app's own package, loads the service
        // class named in the manifest and has Robolectric create it, so onCreate runs before
        // messages arrive.
        ResolveInfo info = app.getPackageManager().resolveService(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0);
        return (FirebaseMessagingService) Robolectric.buildService(Class.forName(info.serviceInfo.name).asSubclass(Service.class))
                .create().get();
    }

    /** Hands the service a message (text "sender:message", the sender's count, category, device token);
     *  returns the notification it shows. */
    private static Notification push(FirebaseMessagingService service, String text, String count, String category, String token) {
        // The map is filled with the keys the app reads from a push: message, count, category and
        // token.
        Map<String, String> data = new LinkedHashMap<>();
        data.put("message", text);
        data.put("count", count);
        data.put("category", category);
        data.put("token", token);
        // The notifications shown beforehand are copied first; the result is the first one not
        // among them, or null when the service posts nothing.
        List<Notification> before = notifications();
        service.onMessageReceived(new RemoteMessage("1234567890", data));
        for (Notification shown : notifications()) {
            if (!before.contains(shown)) {
                return shown;
            }
        }
        return null;
    }

    private static List<Notification> notifications() {
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private static String title(Notification shown) {
        return shown.extras.getString(Notification.EXTRA_TITLE);
    }

    private static String text(Notification shown) {
        return shown.extras.getString(Notification.EXTRA_TEXT);
    }

    /**
     * Returns the first collected player in the started state, or null when none is playing.
     */
    private static ShadowMediaPlayer playing(List<ShadowMediaPlayer> players) {
        for (ShadowMediaPlayer player : players) {
            if (player.getState() == ShadowMediaPlayer.State.STARTED) {
                return player;
            }
        }
        return null;
    }

    private static AlarmsFragment shown(ControlActivity control) {
        // Waits up to 5 s for the content area to hold the alarm list; tests that call this right
        // after login rely on the control screen showing that list on its own.
        AppHost.until(() -> control.getSupportFragmentManager().findFragmentById(AppHost.id(control, "content")) instanceof AlarmsFragment, 5000);
        AlarmsFragment alarms = (AlarmsFragment) control.getSupportFragmentManager().findFragmentById(AppHost.id(control, "content"));
        // A second wait of up to 10 s for at least one row, so callers can read rows at once.
        AppHost.until(() -> alarms.getListAdapter() != null && alarms.getListAdapter().getCount() > 0, 10000);
        return alarms;
    }

    /** Each row as date|texts shown (alarm type, area and input of an alarm; the text of a warning). */
    private static List<String> rows(AlarmsFragment alarms) {
        Activity screen = alarms.getActivity();
        ListView list = alarms.getListView();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            StringBuilder text = new StringBuilder();
            for (String field : new String[] { "warning_type", "alarm_type", "area_name", "input_name" }) {
                String value = ((TextView) row.findViewById(AppHost.id(screen, "txt_alarms_" + field))).getText().toString();
                // Empty fields are skipped and the others joined by single spaces, so a warning
                // row holds only its text.
                text.append(value.isEmpty() ? "" : (text.length() > 0 ? " " : "") + value);
            }
            rows.add(((TextView) row.findViewById(AppHost.id(screen, "txt_alarms_date_time"))).getText() + "|" + text);
        }
        return rows;
    }

    private static void assertRows(AlarmsFragment alarms, String... patterns) {
        List<String> rows = rows(alarms);
        // The count is checked first, with all rows as the message, so a mismatch shows what the
        // list really held.
        assertEquals(rows.toString(), patterns.length, rows.size());
        for (int i = 0; i < patterns.length; i++) {
            // Rows must match the patterns in order, which also checks that the list is sorted
            // newest first.
            assertTrue(rows.get(i), rows.get(i).matches(patterns[i]));
        }
    }

    /** Taps a row of the alarm list and an item of the alarm dialog's bottom bar. */
    private static void tapInDialog(AlarmsFragment alarms, int row, String item) {
        ListView list = alarms.getListView();
        // Position and id are both the row index; idle lets the dialog fragment appear.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        AppHost.idle(50);
        // The dialog is looked up in the fragment's parent manager, where the list adds it.
        DialogFragment dialog = (DialogFragment) alarms.getParentFragmentManager().findFragmentByTag("");
        // The button is found by resource name inside the dialog's own view; the second idle lets
        // the app handle the tap.
        dialog.getDialog().findViewById(AppHost.id(alarms.getActivity(), item)).performClick();
        AppHost.idle(50);
    }

}
