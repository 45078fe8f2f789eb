package com.mirazo.noxclient;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.InetAddresses;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import app.login.AppSession;
import com.mirazo.panel.PanelServer;
import com.mirazo.shared.Communication.ConnectionManager;
import com.mirazo.shared.Communication.CommService;
import com.mirazo.shared.ControlActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Runs the app in Robolectric as a device would: the user has granted notifications and Do Not
 * Disturb access, the device is on Wi-Fi, binding CommService hands out the real service, and each
 * screen an activity starts is launched in turn; a finished screen hands its result back to the
 * screen that started it, which then resumes (MainActivity opens the next screen from onResume).
 *
 * Login harness (issue 3): ready. A test takes `@Rule public final AppHost.Panel panel = new AppHost.Panel();`
 * (the stand-in panel on a free port) and `ControlActivity control = AppHost.loginWithCode(panel, "1111");`
 * (first start, system configured in the form, code typed on the keypad), then e.g.
 * `AppHost.openDrawerEntry(control, "Areas")`.
 */
public final class AppHost {

    /** The key of the stand-in panel's system (stubs/panel/panel.txt). */
    public static final String KEY = "1234";

    /** The screens shown, MainActivity first, and the intents they were started with. */
    private static final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    private static final List<Intent> requests = new ArrayList<>();
    private static CommService service;

    private AppHost() {
    }

    /** The stand-in panel of one test (use as a @Rule): a copy of stubs/panel/panel.txt plus the given
     *  lines (a later "system|..." line replaces the first), served on a free port of 127.0.0.1. */
    public static final class Panel extends ExternalResource {
        private final String[] lines;
        public PanelServer server;
        private File data;

        public Panel(String... extraLines) {
            this.lines = extraLines;
        }

        @Override
        protected void before() throws IOException {
            data = File.createTempFile("panel", ".txt");
            List<String> text = new ArrayList<>(Files.readAllLines(Paths.get("stubs/panel/panel.txt")));
            text.addAll(Arrays.asList(lines));
            Files.write(data.toPath(), text);
            server = new PanelServer(0, data);
            server.start();
        }

        /** Logs the app out, waits until its connection is closed and closes its screens, so that
         *  nothing of it (threads, the shared receive buffer, handlers) reaches the next test; then
         *  stops the panel. */
        @Override
        protected void after() {
            ConnectionManager connection = AppSession.getInstance().getCommunicationHelper();
            if (service != null) {
                service.closeCommunication(true);
            }
            until(() -> !connection.isConnectionOpen(), 5000);
            while (!screens.isEmpty()) {
                screens.remove(screens.size() - 1).destroy();
            }
            server.stop();
            data.delete();
        }

        public int port() {
            return server.getPort();
        }
    }

    /** Prepares the device and starts MainActivity from the launcher entry of the manifest. */
    public static MainActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .setNotificationPolicyAccessGranted(true);
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        LinkProperties link = new LinkProperties();
        link.addLinkAddress(new LinkAddress(InetAddresses.parseNumericAddress("192.168.1.20"), 24));
        shadowOf(network).setLinkProperties(network.getActiveNetwork(), link);
        service = Robolectric.buildService(CommService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, CommService.class), service.onBind(new Intent(app, CommService.class)));
        Intent start = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        screens.clear();
        requests.clear();
        screens.add(Robolectric.buildActivity(MainActivity.class, start).setup());
        requests.add(start);
        return (MainActivity) screens.get(0).get();
    }

    /** Runs the main looper until `from` starts another screen (timers run on their own threads). */
    public static Intent nextScreen(Activity from, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        Intent next = shadowOf(from).getNextStartedActivity();
        while (next == null && System.currentTimeMillis() < end) {
            idle(50);
            next = shadowOf(from).getNextStartedActivity();
        }
        return next;
    }

    /** Lets background threads work for a while, then runs what they posted to the main thread
     *  (the main looper's clock moves on by the same time). */
    public static void idle(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Idles until the condition holds; fails after the timeout. */
    public static void until(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle(20);
        }
    }

    /** Launches the activity an intent names; the screen shown so far pauses. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            if (!screens.isEmpty()) {
                screens.get(screens.size() - 1).pause();
            }
            ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
            screens.add(screen);
            requests.add(intent);
            return screen.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits until `from` starts another screen and opens it. */
    public static <T extends Activity> T openNext(Activity from, long timeoutMillis) {
        Intent next = nextScreen(from, timeoutMillis);
        assertNotNull("no screen opened by " + from.getClass().getSimpleName(), next);
        return open(next);
    }

    /** Waits until the shown screen finishes; it is destroyed, its result goes to the screen below,
     *  which resumes. Returns that screen. */
    public static Activity back(long timeoutMillis) {
        Activity shown = screens.get(screens.size() - 1).get();
        until(shown::isFinishing, timeoutMillis);
        ActivityController<? extends Activity> finished = screens.remove(screens.size() - 1);
        Intent request = requests.remove(requests.size() - 1);
        finished.pause().stop().destroy();
        ActivityController<? extends Activity> below = screens.get(screens.size() - 1);
        shadowOf(below.get()).receiveResult(request, shadowOf(shown).getResultCode(), shadowOf(shown).getResultIntent());
        below.resume();
        return below.get();
    }

    /** Waits until the shown screen finishes and opens the screen MainActivity starts next. */
    public static <T extends Activity> T nextAfterBack(long timeoutMillis) {
        return openNext(back(timeoutMillis), timeoutMillis);
    }

    /**
     * First start: fills the configuration form as a user does (name, port of the panel, external
     * and internal address 127.0.0.1, key and user code; with auth the two fields are login name
     * and password), saves it from the menu, taps the system in the list and returns the login screen.
     */
    public static LoginActivity configure(Panel panel, String name, String key, String userCode, boolean auth) {
        return configure(panel, name, key, userCode, auth, "");
    }

    /** The same with the id of the panel's floor-plan configuration ("" none; "1" in panel.txt). */
    public static LoginActivity configure(Panel panel, String name, String key, String userCode, boolean auth, String floor) {
        return configure(panel, name, key, userCode, auth, floor, false);
    }

    /** The same; with push, the push box is ticked first and its consent saved (NewsActivity). */
    public static LoginActivity configure(Panel panel, String name, String key, String userCode, boolean auth, String floor,
            boolean push) {
        Activity form = openNext(launch(), 5000);
        if (push) {
            view(form, "cb_system_push").performClick();
            Activity news = openNext(form, 5000);
            shadowOf(news).clickMenuItem(id(news, "btn_news_save"));
            back(5000);
        }
        type(form, "edt_system_floor", floor);
        if (auth) {
            view(form, "cb_system_auth").performClick();
        }
        type(form, "edt_system_name", name);
        type(form, "edt_system_port", String.valueOf(panel.port()));
        type(form, "edt_system_ip_address_extern", "127.0.0.1");
        type(form, "edt_system_ip_address_intern", "127.0.0.1");
        type(form, "edt_system_key", key);
        type(form, "edt_system_user_code", userCode);
        shadowOf(form).clickMenuItem(id(form, "btn_config_save"));
        Activity systems = nextAfterBack(5000);
        ListView list = view(systems, "list_view");
        list.performItemClick(null, 0, list.getItemIdAtPosition(0));
        return nextAfterBack(5000);
    }

    /** Types a code on the login keypad and presses Enter. */
    public static void enterCode(Activity login, String code) {
        for (char digit : code.toCharArray()) {
            view(login, "btn_key" + digit).performClick();
        }
        view(login, "btn_keyenter").performClick();
    }

    /** First start, a system "Home" for the panel, the user code on the keypad: returns the screen
     *  after the login (through MainActivity, as the login screen finishes with ResultAction 4). */
    public static ControlActivity loginWithCode(Panel panel, String code) {
        return loginWithCode(panel, code, "");
    }

    /** The same for a system with the floor-plan configuration of this id (its floors and cameras). */
    public static ControlActivity loginWithCode(Panel panel, String code, String floor) {
        enterCode(configure(panel, "Home", KEY, "", false, floor), code);
        return nextAfterBack(20000);
    }

    /** The same with login name and password (security level 4), each typed and sent with Enter. */
    public static ControlActivity loginWithPassword(Panel panel, String name, String password) {
        LoginActivity login = configure(panel, "Home", "", "", true);
        for (String text : new String[] { name, password }) {
            type(login, "edt_login_data", text);
            view(login, "edt_login_data").dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN,
                    android.view.KeyEvent.KEYCODE_ENTER));
            idle(50);
        }
        return nextAfterBack(20000);
    }

    /** Opens the drawer, taps the entry with this title and returns the fragment it shows. */
    public static Fragment openDrawerEntry(ControlActivity control, String title) {
        ((DrawerLayout) view(control, "drawer_layout")).openDrawer(GravityCompat.START, false);
        ListView entries = view(control, "nav_list");
        for (int i = 0; i < entries.getCount(); i++) {
            if (title.equals(String.valueOf(entries.getItemAtPosition(i)))) {
                entries.performItemClick(null, i, i);
                idle(50);
                return control.getSupportFragmentManager().findFragmentById(id(control, "content"));
            }
        }
        throw new AssertionError("no drawer entry " + title);
    }

    /** The text of the snackbar a screen shows, once it shows. */
    public static String snackbar(Activity screen) {
        int id = com.google.android.material.R.id.snackbar_text;
        until(() -> screen.getWindow().getDecorView().findViewById(id) != null, 5000);
        return ((TextView) screen.getWindow().getDecorView().findViewById(id)).getText().toString();
    }

    /** Runs a tap that must be refused: the message shows and the screen stays. */
    public static void refused(Activity screen, Runnable tap, String message) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));   // an earlier snackbar is gone
        tap.run();
        until(() -> {
            ArrayList<View> found = new ArrayList<>();
            screen.getWindow().getDecorView().findViewsWithText(found, message, View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        }, 5000);
        assertFalse(screen.isFinishing());
    }

    public static int id(Activity screen, String name) {
        return screen.getResources().getIdentifier(name, "id", screen.getPackageName());
    }

    @SuppressWarnings("unchecked")
    public static <V extends android.view.View> V view(Activity screen, String name) {
        return (V) screen.findViewById(id(screen, name));
    }

    public static void type(Activity screen, String field, String text) {
        ((EditText) view(screen, field)).setText(text);
    }

    /** The first view of a type in a view tree. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Picks a date in the dialog a button opens. */
    public static void pickDate(Activity screen, String button, int year, int month, int day) {
        view(screen, button).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
    }

    /** Picks a time in the dialog a button opens. */
    public static void pickTime(Activity screen, String button, int hour, int minute) {
        view(screen, button).performClick();
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
    }
}
