/*
 * Robolectric tests of stored panel connections, covering the form, the system list, push consent,
 * sharing and import. seed writes a SystemData through PreferenceActionHandler, and store and
 * stored read it back through the session's SettingsManager. row and contextMenu act on the list's
 * rows by their shown text. Most tests seed systems first and then call AppHost.launch, which
 * decides the first screen from what is stored: the form when none exist, and the login when there
 * is one. Each test checks both the screens and the stored fields.
 */
package com.mirazo.noxclient;

import static com.mirazo.noxclient.AppHost.id;
import static com.mirazo.noxclient.AppHost.type;
import static com.mirazo.noxclient.AppHost.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import app.login.AppSession;
import app.settings.PreferenceActionHandler;
import app.settings.SettingsManager;
import app.settings.SystemData;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mirazo.shared.ConfigurationActivity;
import com.mirazo.shared.ShareDataActivity;
import rpc.SecurityLevel;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

/** Stored panel connections (systems): configure, push consent, edit/delete, choose, share/import. */
@RunWith(RobolectricTestRunner.class)
public class SystemsTest {

    /** Stores a system for 127.0.0.1 as the app stores one (its name is also its id), before the app starts. */
    private static SystemData seed(String name, int badge) {
        SystemData system = new SystemData();
        system.title = name;
        system.name = name;
        // Fields map to form inputs as the add test shows: location is the port, model the
        // external address.
        system.location = "4000";
        system.model = "127.0.0.1";
        system.key = "1234";
        system.weight = badge;
        Bundle action = new Bundle();
        // The handler gets the action code under PreferencesAction and the system under
        // PreferencesActionPara1.
        action.putInt("PreferencesAction", 17);
        action.putSerializable("PreferencesActionPara1", system);
        // The name is passed as the id, which is why stored("Alpha") later finds it.
        new PreferenceActionHandler().handleAction(RuntimeEnvironment.getApplication(), name, action);
        return system;
    }

    private static SettingsManager store() {
        return AppSession.getInstance().getMainController();
    }

    private static SystemData stored(String id) {
        // For an id with nothing stored, this returns an object whose name is "" rather than null,
        // as the removal test checks.
        return store().loadSavedConfig(RuntimeEnvironment.getApplication(), id);
    }

    /** The row of the list that shows this name, once the list is laid out. */
    private static View row(Activity list, String name) {
        // Lets pending list updates run first; findItemContainingText gives null when no row shows
        // the name, which assertNull relies on.
        AppHost.idle(20);
        return shadowOf((ListView) view(list, "list_view")).findItemContainingText(name);
    }

    /** Long-presses a row of the system list and picks an item of its context menu. */
    private static void contextMenu(Activity list, String name, String item) {
        // The long press comes first so the chosen item acts on that row; deleting Alpha this way
        // removes Alpha.
        row(list, name).performLongClick();
        // The menu item id is resolved from its resource name.
        list.onContextItemSelected(new RoboMenuItem(id(list, item)));
    }

    @Test
    public void addedSystemIsStoredAndTheListShowsIt() {
        // With nothing stored, launching opens the form, and openNext returns it.
        Activity form = AppHost.openNext(AppHost.launch(), 5000);
        type(form, "edt_system_name", "Home");
        type(form, "edt_system_port", "4000");
        type(form, "edt_system_ip_address_extern", "127.0.0.1");
        type(form, "edt_system_ip_address_intern", "127.0.0.2");
        type(form, "edt_system_floor", "3");
        type(form, "edt_system_key", "1234");
        type(form, "edt_system_user_code", "1111");
        // This checkbox lands in readOnly, the second-to-last field below.
        view(form, "cb_system_critical_alerts").performClick();
        shadowOf(form).clickMenuItem(id(form, "btn_config_save"));
        // After saving, the form closes back to the system list.
        Activity list = AppHost.nextAfterBack(5000);
        assertTrue(list instanceof SystemsActivity);
        assertNotNull(row(list, "Home"));
        // The form gives the system its own id, so it is read through the first entry of the id
        // list.
        SystemData home = stored(store().loadConfigList()[0]);
        // The order traces the form fields: name, port, external and internal address, floor, key,
        // user code, critical alerts (true), and push (false, left unticked).
        assertEquals("Home|4000|127.0.0.1|127.0.0.2|3|1234|1111|true|false", home.name + "|" + home.location + "|"
                + home.model + "|" + home.serial + "|" + home.note + "|" + home.key + "|" + home.version + "|"
                + home.readOnly + "|" + home.enabled);
    }

    @Test
    public void pushConsentSaveKeepsPushOnCancelLeavesItOff() {
        Activity form = AppHost.openNext(AppHost.launch(), 5000);
        CheckBox push = view(form, "cb_system_push");
        // Ticking push opens a news screen that loads an http page before the box stays ticked.
        push.performClick();
        Activity news = AppHost.openNext(form, 5000);
        assertTrue(shadowOf((WebView) view(news, "webview_news")).getLastLoadedUrl().startsWith("http"));
        // Leaving through Up (home) counts as refusal, so the box is unticked again.
        shadowOf(news).clickMenuItem(android.R.id.home);
        AppHost.back(5000);
        assertFalse(push.isChecked());
        push.performClick();
        news = AppHost.openNext(form, 5000);
        // Saving on the news screen is consent, so the box stays ticked and saves as enabled true.
        shadowOf(news).clickMenuItem(id(news, "btn_news_save"));
        AppHost.back(5000);
        assertTrue(push.isChecked());
        type(form, "edt_system_name", "Home");
        shadowOf(form).clickMenuItem(id(form, "btn_config_save"));
        AppHost.nextAfterBack(5000);
        assertTrue(stored(store().loadConfigList()[0]).enabled);
    }

    @Test
    public void editAndDeleteFromTheListAndFromTheForm() {
        seed("Alpha", 0);
        seed("Beta", 0);
        Activity list = AppHost.openNext(AppHost.launch(), 5000);
        contextMenu(list, "Beta", "menu_item_edit");
        Activity form = AppHost.openNext(list, 5000);
        assertEquals("Beta", ((TextView) view(form, "edt_system_name")).getText().toString());
        // Renaming replaces the entry, so Beta's row disappears rather than a copy staying.
        type(form, "edt_system_name", "Gamma");
        shadowOf(form).clickMenuItem(id(form, "btn_config_save"));
        AppHost.back(5000);
        assertNull(row(list, "Beta"));
        // Deleting from the context menu needs no further screen; the row is gone at once.
        contextMenu(list, "Alpha", "menu_item_delete");
        assertNull(row(list, "Alpha"));
        contextMenu(list, "Gamma", "menu_item_edit");
        form = AppHost.openNext(list, 5000);
        // Deleting from the form also removes the system, leaving both the list and the store
        // empty.
        shadowOf(form).clickMenuItem(id(form, "btn_config_delete"));
        AppHost.back(5000);
        assertEquals(0, ((ListView) view(list, "list_view")).getCount());
        assertEquals(0, store().loadConfigList().length);
    }

    @Test
    public void hiddenSystemOpensWithItsAuthenticationLocked() {
        seed("Alpha", 0);
        seed("Remote", 0);
        Activity list = AppHost.openNext(AppHost.launch(), 5000);
        SystemData remote = stored("Remote");
        // Both flags are set on the stored copy; the form then shows authentication ticked and
        // disabled.
        remote.legacy = remote.hidden = true;
        store().saveSiteConfig(list, remote);
        contextMenu(list, "Remote", "menu_item_edit");
        Activity form = AppHost.openNext(list, 5000);
        assertTrue(((CheckBox) view(form, "cb_system_auth")).isChecked());
        assertFalse(view(form, "cb_system_auth").isEnabled());
    }

    @Test
    public void listShowsBadgesRefreshesOnPushOpensNewFormAndTheChosenLogin() {
        seed("Alpha", 0);
        SystemData beta = seed("Beta", 2);
        Activity list = AppHost.openNext(AppHost.launch(), 5000);
        // A weight of 0 hides the badge, while 2 shows as the text "2".
        assertEquals(View.INVISIBLE, row(list, "Alpha").findViewById(id(list, "txt_system_badge")).getVisibility());
        TextView badge = row(list, "Beta").findViewById(id(list, "txt_system_badge"));
        assertEquals("2", badge.getText().toString());
        beta.weight = 5;
        // The new weight is saved and the comm service is told, so the list redraws the badge
        // within 2000 ms.
        store().saveSiteConfig(list, beta);
        AppSession.getInstance().getCommService().notifyBadgeNumberChanged();
        AppHost.until(() -> "5".equals(((TextView) row(list, "Beta").findViewById(id(list, "txt_system_badge"))).getText().toString()), 2000);
        view(list, "fab").performClick();
        // The button starts the form with an empty SystemID, which marks a new system.
        Intent form = AppHost.nextScreen(list, 1000);
        assertEquals(ConfigurationActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("", form.getStringExtra("SystemID"));
        shadowOf((ListView) view(list, "list_view")).clickFirstItemContainingText("Beta");
        Intent login = AppHost.nextScreen(AppHost.back(5000), 5000);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Choosing a row opens the login with the seeded name as its SystemID.
        assertEquals("Beta", login.getStringExtra("SystemID"));
    }

    @Test
    public void sharedSystemsAreImportedAsNewSystems() {
        seed("Alpha", 0);
        seed("Beta", 0);
        Activity list = AppHost.openNext(AppHost.launch(), 5000);
        shadowOf(list).clickMenuItem(id(list, "btn_shareData"));
        Activity share = AppHost.openNext(list, 5000);
        shadowOf((ListView) view(share, "list_view")).clickFirstItemContainingText("Beta");
        // Tapping Beta selects one system, so the count reads "1".
        assertEquals("1", ((TextView) view(share, "txt_sharedata_count")).getText().toString());
        // filtered to Beta, its row (Alpha's row before) shows Beta's mark
        type(share, "edt_sharedata", "Beta");
        ((BottomNavigationView) view(share, "navigation")).setSelectedItemId(1);
        // After filtering to Beta, the shown row keeps Beta's selection mark.
        assertTrue(((CheckBox) row(share, "Beta").findViewById(id(share, "cb_selection_selected"))).isChecked());
        shadowOf(share).clickMenuItem(id(share, "btn_settings_save"));
        // Saving starts a chooser whose wrapped send intent carries the shared text.
        Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        share.onBackPressed();
        AppHost.back(5000);
        shadowOf(list).clickMenuItem(id(list, "btn_importData"));
        Activity importer = AppHost.openNext(list, 5000);
        type(importer, "edt_sharedata", text);
        shadowOf(importer).clickMenuItem(id(importer, "btn_settings_save"));
        AppHost.back(5000);
        // Import adds a new system instead of replacing Beta: Alpha, Beta and the copy make 3
        // rows.
        assertEquals(3, ((ListView) view(list, "list_view")).getCount());
        // The imported copy gets a generated id and keeps Beta's name, port, address and key.
        SystemData copy = stored("00000001");
        assertEquals("Beta|4000|127.0.0.1|1234", copy.name + "|" + copy.location + "|" + copy.model + "|" + copy.key);
    }

    @Test
    public void importTextSurvivesARotation() {
        seed("Alpha", 0);
        seed("Beta", 0);
        Activity list = AppHost.openNext(AppHost.launch(), 5000);
        shadowOf(list).clickMenuItem(id(list, "btn_importData"));
        ActivityController<ShareDataActivity> importer =
                Robolectric.buildActivity(ShareDataActivity.class, AppHost.nextScreen(list, 5000)).setup();
        type(importer.get(), "edt_sharedata", "shared systems");
        // recreate rebuilds the activity as a rotation does; the typed text must survive it.
        importer.recreate();
        assertEquals("shared systems", ((TextView) view(importer.get(), "edt_sharedata")).getText().toString());
    }

    @Test
    public void withOneSystemTheAppOpensItsLogin() {
        seed("Home", 0);
        // With exactly one system stored, launch skips the list and opens its login.
        Intent next = AppHost.nextScreen(AppHost.launch(), 5000);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Home", next.getStringExtra("SystemID"));
    }

    /** Every field the screens use is written under its key and read back; removal clears the system. */
    @Test
    public void everyStoredFieldReadsBackAndRemovalClearsIt() throws Exception {
        AppHost.launch();
        SystemData system = seed("Home", 4);
        system.serial = "127.0.0.2";
        system.version = "1111";
        system.note = "3";
        system.tag = "user";
        system.altTag = "secret";
        system.rasCode = "QR";
        system.data = "token";
        // The chained assignment sets all four flags true.
        system.enabled = system.readOnly = system.legacy = system.hidden = true;
        system.level = SecurityLevel.SECURITY_LEVEL_4_DYNAMIC_KEY_AUTHENTICATION;
        store().saveSiteConfig(null, system);
        SystemData back = stored("Home");
        // getFields lists the public fields; each is compared by equals and named in the failure
        // message, apart from the four skipped names.
        for (Field field : SystemData.class.getFields()) {
            if (!Arrays.asList("index", "extra", "deleted", "locked").contains(field.getName())) {
                assertEquals(field.getName(), field.get(system), field.get(back));
            }
        }
        store().removeConfig(back);
        assertEquals(0, store().loadConfigList().length);
        // After removal, loading the old id yields an empty name.
        assertEquals("", stored("Home").name);
    }

    private static String labels(Activity form) {
        // Joins the key label and the user code label with "|", for example "Key|User code".
        return ((TextView) view(form, "txt_system_key")).getText() + "|" + ((TextView) view(form, "txt_system_user_code")).getText();
    }

    /** The form keeps one credential pair, under its mode's labels: key and user code (cut to 9), or
     *  login name and password. */
    @Test
    public void formKeepsTheCredentialsOfItsAuthenticationMode() {
        Activity form = AppHost.openNext(AppHost.launch(), 5000);
        // Ticking authentication switches the labels to login name and password, and unticking
        // restores them.
        view(form, "cb_system_auth").performClick();
        assertEquals("Login name|Password", labels(form));
        view(form, "cb_system_auth").performClick();
        assertEquals("Key|User code", labels(form));
        type(form, "edt_system_name", "Home");
        type(form, "edt_system_key", "1234");
        // Ten digits are typed, but the stored user code keeps only the first nine, "123456789".
        type(form, "edt_system_user_code", "1234567890");
        shadowOf(form).clickMenuItem(id(form, "btn_config_save"));
        Activity list = AppHost.nextAfterBack(5000);
        String id = store().loadConfigList()[0];
        // In key mode, tag and altTag stay empty.
        assertEquals("1234|123456789||", stored(id).key + "|" + stored(id).version + "|" + stored(id).tag + "|" + stored(id).altTag);
        contextMenu(list, "Home", "menu_item_edit");
        form = AppHost.openNext(list, 5000);
        view(form, "cb_system_auth").performClick();
        // Switching an existing system to login mode empties the field that held the key.
        assertEquals("", ((TextView) view(form, "edt_system_key")).getText().toString());
        type(form, "edt_system_key", "user");
        type(form, "edt_system_user_code", "secret");
        shadowOf(form).clickMenuItem(id(form, "btn_config_save"));
        AppHost.back(5000);
        SystemData home = stored(id);
        // Saving in login mode clears key and user code, stores the login name in tag and the
        // password in altTag, and sets the dynamic key level.
        assertEquals("||user|secret|SECURITY_LEVEL_4_DYNAMIC_KEY_AUTHENTICATION",
                home.key + "|" + home.version + "|" + home.tag + "|" + home.altTag + "|" + home.level);
    }
}
