/*
 * Tests the app's user screens under Robolectric against a local panel server that holds two extra
 * users, Dora and Eve, besides those it already has. Most tests call openUsers first, which logs
 * in as anna, opens the Users drawer entry and waits for rows. The tests then drive editors and
 * pickers through AppHost by view-id names. Each result is checked twice: in the app's lists and
 * in the record the panel stores, read back with panel.server.user. The control and edit fields
 * carry the open screens between helpers, so tap and saveCardsAndUser only work after openUsers
 * and openCardCodes have set them.
 */
package com.mirazo.noxclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.ListFragment;

import app.settings.CardCodeItem;
import app.settings.CardCode;
import app.settings.ConfigRecord;
import app.login.AppSession;

import com.mirazo.shared.ControlActivity;
import com.mirazo.shared.UserEditActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Issue 7: users, their card codes and the list pickers, against the stand-in panel. */
@RunWith(RobolectricTestRunner.class)
public class UsersTest {

    /**
     * Extra panel "user" lines, read as
     * channel|code|name|profile|language|login|password|info|cards|locked. Dora (channel 3) has
     * two card entries in the ")…E…E" form, and Eve (channel 4) has a single card in the
     * "card(PIN" form; neither has a login.
     */
    @Rule
    public final AppHost.Panel panel = new AppHost.Panel(
            "user|3|4444|Dora|2|1|||Raw|)11/0/0/0/ABCDEFGHIJKLMNOPQRSTUVWXE33/5/6/7/E|0",
            "user|4|5555|Eve|2|1|||Old|1234(56|0");
    /**
     * The main screen after login; tap opens the next screen from it.
     */
    private ControlActivity control;
    /**
     * The user editor last opened; saveCardsAndUser saves through it after the card list closes.
     */
    private Activity edit;

    @Test
    public void userListShowsThePanelsUsersAndSearches() {
        ListView list = openUsers();
        assertEquals(Arrays.asList("Anna", "Ben", "Dora", "Eve"), names(list));
        Toolbar toolbar = AppHost.view(control, "toolbar");
        SearchView search = (SearchView) toolbar.getMenu().findItem(AppHost.id(control, "action_search")).getActionView();
        // "BE" still leaves Ben, so the filter ignores case. The list filters asynchronously, so
        // the count is polled instead of read at once.
        search.setQuery("BE", false);
        AppHost.until(() -> names(list).size() == 1, 3000);
        assertEquals(Arrays.asList("Ben"), names(list));
    }

    @Test
    public void addedUserReachesThePanelAndTheList() {
        ListView list = openUsers();
        AppHost.view(control, "fab").performClick();
        edit = AppHost.openNext(control, 3000);
        AppHost.type(edit, "edt_useredit_name", "Carl");
        AppHost.type(edit, "edt_useredit_code", "3333");
        AppHost.type(edit, "edt_useredit_info", "Guest");
        AppHost.type(edit, "edt_useredit_login_name", "carl");
        AppHost.type(edit, "edt_useredit_login_password", "pw");
        AppHost.view(edit, "cb_useredit_duress").performClick();
        // pickDate takes a 0-based month, as the date dialog does: month 0 shows as 15.01.30,
        // while seconds below uses month 1 for the same day.
        AppHost.pickDate(edit, "btn_useredit_valid_from_date", 2030, 0, 15);
        AppHost.pickTime(edit, "btn_useredit_valid_from_time", 8, 30);
        AppHost.pickDate(edit, "btn_useredit_valid_to_date", 2031, 1, 20);
        AppHost.pickTime(edit, "btn_useredit_valid_to_time", 17, 45);
        assertEquals("15.01.30 08:30 20.02.31 17:45", text(edit, "btn_useredit_valid_from_date") + " "
                + text(edit, "btn_useredit_valid_from_time") + " " + text(edit, "btn_useredit_valid_to_date") + " "
                + text(edit, "btn_useredit_valid_to_time"));
        pick(edit, "btn_user_languages", "German");
        pick(edit, "btn_user_profiles", "Family");
        assertEquals("German Family", text(edit, "btn_user_languages") + " " + text(edit, "btn_user_profiles"));
        shadowOf(edit).clickMenuItem(AppHost.id(edit, "btn_user_edit_save"));
        AppHost.back(5000);
        AppHost.until(() -> names(list).contains("Carl"), 5000);
        // The new user gets channel 5, the first free one, because the panel counts up from 1 past
        // taken channels and Ben holds 2 and Dora and Eve hold 3 and 4. The fields after the name
        // are profile 2 and language 2 from the pickers, then login, password, info, empty cards,
        // locked 0, the two validity seconds, ciphered 0 and duress 1.
        assertEquals("5|3333|Carl|2|2|carl|pw|Guest||0|" + seconds(2030, 1, 15, 8, 30) + "|"
                + seconds(2031, 2, 20, 17, 45) + "|0|1", panel.server.user("Carl"));
    }

    @Test
    public void editedUserIsSavedLockedAndThenDeleted() {
        ListView list = openUsers();
        edit = tap(list, 1);
        assertEquals("Ben 2222 ben", text(edit, "edt_useredit_name") + " " + text(edit, "edt_useredit_code") + " "
                + text(edit, "edt_useredit_login_name"));
        AppHost.type(edit, "edt_useredit_info", "Kids");
        // The ciphered box is why the expected record below ends in ciphered 1, duress 0.
        AppHost.view(edit, "cb_useredit_code_ciphered").performClick();
        AppHost.view(edit, "cb_useredit_locked").performClick();
        shadowOf(edit).clickMenuItem(AppHost.id(edit, "btn_user_edit_save"));
        AppHost.back(5000);
        // locked: the validity goes as 0 to 2 and comes back as the locked box
        AppHost.until(() -> "2|2222|Ben|2|1|ben|guest|Kids||0|0|2|1|0".equals(panel.server.user("Ben")), 5000);
        // The record must have reached the app's cache with allDayFlag set before Ben is reopened,
        // so the editor reads the refreshed record.
        AppHost.until(() -> ((ConfigRecord) AppSession.getInstance().getServerStore().cache.records.get("2")).allDayFlag, 5000);
        edit = tap(list, 1);
        assertTrue(((CheckBox) AppHost.view(edit, "cb_useredit_locked")).isChecked());
        shadowOf(edit).clickMenuItem(AppHost.id(edit, "btn_user_edit_delete"));
        AppHost.back(5000);
        // Ben was row 1, between Anna and Dora; only the other three names remain.
        AppHost.until(() -> names(list).equals(Arrays.asList("Anna", "Dora", "Eve")), 5000);
        assertNull(panel.server.user("Ben"));
    }

    @Test
    public void userEditRefusesBadInputAndShowsThePanelsRefusal() {
        openUsers();
        AppHost.view(control, "fab").performClick();
        edit = AppHost.openNext(control, 3000);
        AppHost.type(edit, "edt_useredit_name", "Carl");
        // Ten digits are refused before anything is sent, so the panel never sees this save.
        AppHost.type(edit, "edt_useredit_code", "1234567890");
        refused(edit, "User code too long");
        AppHost.type(edit, "edt_useredit_code", "2222");
        // Spaces alone count as no name, so the name is trimmed before the check.
        AppHost.type(edit, "edt_useredit_name", "  ");
        refused(edit, "Name missing");
        AppHost.type(edit, "edt_useredit_name", "Carl");
        refused(edit, "User code already exists");   // Ben's code: the panel refuses
        assertNull(panel.server.user("Carl"));
    }

    @Test
    public void editorOfAUserNoLongerListedStillBuildsItsMenu() {
        openUsers();
        // No listed user has UserID 9, yet the editor must still show the delete item once idle.
        edit = AppHost.open(new Intent(control, UserEditActivity.class).putExtra("ResultAction", 21).putExtra("UserID", 9));
        AppHost.idle(500);
        assertTrue(shadowOf(edit).getOptionsMenu().findItem(AppHost.id(edit, "btn_user_edit_delete")).isVisible());
    }

    @Test
    public void cardCodesAreAddedDeletedEditedAndSentWithTheUser() {
        // Row 0 is Anna, whose only card is 5678 with PIN 4321.
        Activity codes = openCardCodes(openUsers(), 0);
        ListView rows = AppHost.view(codes, "list_view");
        assertEquals(Arrays.asList("5678"), cards(rows));

        AppHost.view(codes, "fab").performClick();
        Activity card = AppHost.openNext(codes, 3000);
        AppHost.type(card, "edt_cardcode", "7777");
        AppHost.type(card, "edt_pin", "42");
        // Month 5 is June, shown as 30.06.32 when the card is reopened.
        AppHost.pickDate(card, "btn_useredit_valid_to_date", 2032, 5, 30);
        AppHost.pickTime(card, "btn_useredit_valid_to_time", 23, 59);
        shadowOf(card).clickMenuItem(AppHost.id(card, "btn_user_edit_save"));
        AppHost.back(3000);
        // 7777 follows the existing 5678.
        assertEquals(Arrays.asList("5678", "7777"), cards(rows));

        card = openCard(rows, 0);
        assertEquals("5678 4321", text(card, "edt_cardcode") + " " + text(card, "edt_pin"));
        shadowOf(card).clickMenuItem(AppHost.id(card, "btn_user_edit_delete"));
        AppHost.back(3000);
        // With 5678 deleted, row 0 is now 7777, so this opens the card just added.
        card = openCard(rows, 0);
        assertEquals("30.06.32 23:59", text(card, "btn_useredit_valid_to_date") + " " + text(card, "btn_useredit_valid_to_time"));
        AppHost.type(card, "edt_pin", "43");
        shadowOf(card).clickMenuItem(AppHost.id(card, "btn_user_edit_save"));
        AppHost.back(3000);

        saveCardsAndUser(codes);
        // Each panel entry is card/PIN/valid from/valid to/raw code closed by "E", after a leading
        // ")". Here that is 7777, PIN 43, from 0, the June 2032 seconds and an empty raw code.
        AppHost.until(() -> panel.server.user("Anna").contains("|)7777/43/0/" + seconds(2032, 6, 30, 23, 59) + "/E|"), 5000);
    }

    @Test
    public void cardCodeEditRefusesBadInput() {
        Activity codes = openCardCodes(openUsers(), 0);
        AppHost.view(codes, "fab").performClick();
        Activity card = AppHost.openNext(codes, 3000);
        refused(card, "Card code missing");
        // Thirty-one characters are refused and the 30 below pass, so 30 is the limit. The PIN
        // limit is 8 digits, and a raw code must reach 20 digits.
        AppHost.type(card, "edt_cardcode", "1234567890123456789012345678901");
        refused(card, "Card code too long");
        AppHost.type(card, "edt_cardcode", "123456789012345678901234567890");
        AppHost.type(card, "edt_pin", "123456789");
        refused(card, "PIN too long");
        AppHost.type(card, "edt_pin", "12345678");
        AppHost.type(card, "edt_rawcode", "1234567890123456789");
        refused(card, "Raw code out of range");
        AppHost.type(card, "edt_rawcode", "12345678901234567890");
        shadowOf(card).clickMenuItem(AppHost.id(card, "btn_user_edit_save"));
        AppHost.back(3000);
        // The new code comes before 5678, while 7777 earlier came after it, so rows do not keep
        // the order they were added in.
        assertEquals(Arrays.asList("123456789012345678901234567890", "5678"), cards(AppHost.view(codes, "list_view")));
    }

    @Test
    public void cardCodeStringsOfThePanelAreReadAndWrittenBack() {
        // Dora's raw code holds an "E", the entries' end mark; Eve has the single "card(PIN" form
        ListView list = openUsers();
        Activity codes = openCardCodes(list, 3);
        ListView rows = AppHost.view(codes, "list_view");
        // Eve's "1234(56" reads as card 1234, PIN 56, both dates 0 and no raw code.
        assertEquals(Arrays.asList("1234/56/0/0/"), entries(rows));
        // Closes the card list, then the editor, so openCardCodes starts again from the user list.
        codes.onBackPressed();
        AppHost.back(3000).onBackPressed();
        AppHost.back(3000);
        codes = openCardCodes(list, 2);
        rows = AppHost.view(codes, "list_view");
        // The "E" inside Dora's raw code does not end the first entry. A panel PIN of 0 comes back
        // empty, and it is written back empty in the string checked below.
        assertEquals(Arrays.asList("11//0/0/ABCDEFGHIJKLMNOPQRSTUVWX", "33/5/6/7/"), entries(rows));
        saveCardsAndUser(codes);
        AppHost.until(() -> panel.server.user("Dora").contains("|)11//0/0/ABCDEFGHIJKLMNOPQRSTUVWXE33/5/6/7/E|"), 5000);
    }

    private ListView openUsers() {
        control = AppHost.loginWithPassword(panel, "anna", "secret");
        ListView list = ((ListFragment) AppHost.openDrawerEntry(control, "Users")).getListView();
        // Rows arrive asynchronously after the panel answers, so an empty list is waited out.
        AppHost.until(() -> list.getCount() > 0, 5000);
        return list;
    }

    /** Opens the user in this row of the list and the user's card codes. */
    private Activity openCardCodes(ListView list, int user) {
        edit = tap(list, user);
        // The card-codes button must be shown before it is clicked, or openNext would wait for a
        // screen that never opens.
        assertEquals(View.VISIBLE, AppHost.view(edit, "btn_user_cardcodes").getVisibility());
        AppHost.view(edit, "btn_user_cardcodes").performClick();
        return AppHost.openNext(edit, 3000);
    }

    private static Activity openCard(ListView rows, int row) {
        // Position and id are both the row index.
        rows.performItemClick(null, row, row);
        // The list's context is the card list screen, which opens the card editor.
        return AppHost.openNext((Activity) rows.getContext(), 3000);
    }

    /** Saves the card code list, which returns to the user, and saves the user. */
    private void saveCardsAndUser(Activity codes) {
        // Saving the card list only returns to the user editor. The cards reach the panel when
        // that editor saves the user.
        shadowOf(codes).clickMenuItem(AppHost.id(codes, "btn_cardcodes_save"));
        AppHost.back(3000);
        shadowOf(edit).clickMenuItem(AppHost.id(edit, "btn_user_edit_save"));
        AppHost.back(5000);
    }

    private static List<CardCode> items(ListView rows) {
        List<CardCode> items = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            // Adapter rows wrap each CardCode in a CardCodeItem.
            items.add(((CardCodeItem) rows.getAdapter().getItem(i)).item);
        }
        return items;
    }

    private static List<String> cards(ListView rows) {
        List<String> cards = new ArrayList<>();
        for (CardCode item : items(rows)) {
            cards.add(item.cardCode);
        }
        return cards;
    }

    /** Card code/PIN/valid from/valid to/raw code of each row. */
    private static List<String> entries(ListView rows) {
        List<String> entries = new ArrayList<>();
        for (CardCode c : items(rows)) {
            entries.add(c.cardCode + "/" + c.pin + "/" + c.validFrom + "/" + c.validTo + "/" + c.rawCode);
        }
        return entries;
    }

    /** Taps a row of a list and returns the screen it opens. */
    private Activity tap(ListView list, int row) {
        // Waits for a screen opened from control, so this only suits the user list.
        list.performItemClick(null, row, row);
        return AppHost.openNext(control, 3000);
    }

    /** Taps save, which must be refused: the message shows and the screen stays. */
    private static void refused(Activity screen, String message) {
        // Card and user editors share the save id. AppHost.refused clicks it and checks that the
        // message appears and the screen stays.
        AppHost.refused(screen, () -> shadowOf(screen).clickMenuItem(AppHost.id(screen, "btn_user_edit_save")), message);
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // User list rows are SortItems.
            names.add(((app.settings.SortItem) list.getAdapter().getItem(i)).name);
        }
        return names;
    }

    private static String text(Activity screen, String view) {
        return ((TextView) AppHost.view(screen, view)).getText().toString();
    }

    /** Wall-clock seconds since 01.01.2000, as the panel counts validity. */
    private static long seconds(int year, int month, int day, int hour, int minute) {
        // Counts whole seconds between two zone-free times, with no daylight-saving shift: 2 Jan
        // 2000 00:00 gives 86400.
        return java.time.Duration.between(java.time.LocalDateTime.of(2000, 1, 1, 0, 0),
                java.time.LocalDateTime.of(year, month, day, hour, minute)).getSeconds();
    }



    /** Opens the picker behind a button, taps the row with this name and returns to the screen. */
    private static void pick(Activity screen, String button, String name) {
        AppHost.view(screen, button).performClick();
        Activity selection = AppHost.openNext(screen, 3000);
        ListView rows = AppHost.view(selection, "list_view");
        // Every row with the name is clicked. If none matches, nothing is chosen before going
        // back.
        for (int i = 0; i < rows.getCount(); i++) {
            if (name.equals(((app.settings.NamedItem) rows.getItemAtPosition(i)).name)) {
                rows.performItemClick(null, i, i);
            }
        }
        AppHost.back(3000);
    }
}
