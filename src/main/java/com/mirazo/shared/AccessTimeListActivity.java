/*
 * Lists the access times of one time profile, either weekly times fetched through the
 * communication service or special-day times held in the user store's spare map, and opens editors
 * for them. In weekly mode onServiceReady requests the times and shows progress, and reply 117
 * refills the list; in special-day mode the list is filled at once. refreshList copies the chosen
 * map's values into items, sorts them and notifies the adapter that shows that same list. Editors
 * are started for a result, and their ResultAction code decides what is fetched again before the
 * list refreshes.
 */
package com.mirazo.shared;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;

import app.login.AppSession;
import app.login.BaseListActivity;
import app.login.LayoutIds;
import app.login.MenuIds;
import app.login.StringResources;
import app.login.ViewIds;
import app.settings.NamedEntry;
import app.settings.SettingsManager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public class AccessTimeListActivity
        extends BaseListActivity {
    AccessTimeAdapter adapter;
    private SettingsManager permissions;
    /**
     * Backing list of the adapter; it is cleared and refilled in place so the adapter keeps seeing
     * the same object.
     */
    private ArrayList<NamedEntry> items = new ArrayList<>();
    private boolean initialized;
    private int timeProfileId;
    private int specialDayId;
    private Context context;
    private FloatingActionButton addButton;
    private String searchQuery;
    /**
     * Entry opened by openEditAccessTime; it must be set before that method runs.
     */
    NamedEntry selectedItem;
    private SearchView searchView = null;

    /**
     * Permissions are reloaded here and the menu invalidated so onCreateOptionsMenu can apply
     * them. The list is rebuilt from scratch each time, so entries removed from the source map
     * disappear.
     */
    private void refreshList() {
        if (commService == null) return;
        permissions = AppSession.getInstance().getMainController();
        hideProgress();
        items.clear();
        Collection<NamedEntry> map;
        if (specialDayId == -1) {
            map = commService.getAccessTimeMap().values();
        } else {
            map = AppSession.getInstance().getUserStore().spare.values();
        }
        items.addAll(map);
        Collections.sort(items);
        adapter.notifyDataSetChanged();
        invalidateOptionsMenu();
    }

    /**
     * An empty item id tells the editor to create a new entry, and the passed special-day id
     * decides whether it is weekly or special-day.
     */
    public void openAddAccessTime() {
        if (commService == null) return;
        Intent intent;
        Bundle args = new Bundle();
        args.putInt("ResultAction", 29);
        args.putInt("TimeProfileID", timeProfileId);
        args.putInt("SpecialDayID", specialDayId);
        args.putString("AccessTimeItemID", "");
        intent = new Intent(context, AccessTimeEditActivity.class);
        intent.putExtras(args);
        startActivityForResult(intent, 0);
    }

    /**
     * No SpecialDayID is passed to the selection screen, only the profile and an empty item id.
     */
    public void openSpecialDaySelection() {
        if (commService == null) return;
        Intent intent;
        Bundle args = new Bundle();
        args.putInt("ResultAction", 29);
        args.putInt("TimeProfileID", timeProfileId);
        args.putString("AccessTimeItemID", "");
        intent = new Intent(context, SpecialDaySelectionActivity.class);
        intent.putExtras(args);
        startActivityForResult(intent, 0);
    }

    /**
     * Does nothing unless the feature set holds code 33. A weekly entry with a positive
     * endPosition in a positive profile opens the special-day editor, for example endPosition 3
     * with profile 5 opens SpecialDayEditActivity with SpecialDayID 3; every other entry opens
     * AccessTimeEditActivity.
     */
    public void openEditAccessTime() {
        if (commService == null) return;
        if (!permissions.featureSet.hasCode(33))
            return;
        Intent intent;
        Bundle args = new Bundle();
        args.putInt("ResultAction", 29);
        args.putInt("TimeProfileID", timeProfileId);
        args.putInt("SpecialDayID", specialDayId);
        args.putString("AccessTimeItemID", selectedItem.name);
        if ((selectedItem.endPosition > 0) && (timeProfileId > 0) && (specialDayId == -1)) {
            args.putInt("SpecialDayID", selectedItem.endPosition);
            intent = new Intent(context, SpecialDayEditActivity.class);
        } else {
            intent = new Intent(context, AccessTimeEditActivity.class);
        }
        intent.putExtras(args);
        startActivityForResult(intent, 0);
    }

    /**
     * Rewrites intervalsByKey from the current sorted items as "S1", "S2" and so on, so three
     * items give S1 to S3; clearing first removes keys beyond the new count. ResultAction 28 tells
     * the caller to reload.
     */
    public void saveList() {
        AppSession.getInstance().getUserStore().intervalsByKey.clear();
        int i = 0;
        for (NamedEntry entry : items) {
            i++;
            AppSession.getInstance().getUserStore().intervalsByKey.put("S" + String.valueOf(i), entry);
        }
        Intent intent = new Intent();
        intent.putExtra("ResultAction", 28);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Reply 117 follows requestAccessTimes and triggers a refill from the service's map.
     */
    @Override
    protected void handleCommMessage(Message msg) {
        switch (msg.arg1) {
            case 117:
                hideProgress();
                refreshList();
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

    @Override
    protected void onServiceReady() {
        if (commService == null) return;
        commService.addHandler(handler);
        // Any negative special-day id fetches weekly times from the service; a special-day list
        // reads the local spare map directly.
        if (specialDayId < 0) {
            commService.requestAccessTimes(timeProfileId);
            showProgress();
        } else {
            refreshList();
        }
    }

    @Override
    protected void onBeforeServiceUnbind() {
        if (commService != null) {
            commService.removeHandler(handler);
        }
    }

    /**
     * In weekly mode 29 refetches the access times and 28 also the special days; the refreshList
     * call below shows cached data at once and reply 117 refreshes again. In special-day mode only
     * refreshList runs, re-reading spare, which the editor changed directly.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (commService == null) return;
        if (resultCode == RESULT_OK) {
            int action = data.getIntExtra("ResultAction", -1);
            switch (action) {
                case 29:
                    if (specialDayId == -1) {
                        commService.requestAccessTimes(timeProfileId);
                        showProgress();
                    }
                    break;
                case 28:
                    if (specialDayId == -1) {
                        commService.requestSpecialDays();
                        commService.requestAccessTimes(timeProfileId);
                        showProgress();
                    }
                    break;
                default:
                    break;
            }
            refreshList();
        }
    }

    /**
     * Back returns ResultAction 27 so the caller knows this list was left.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("ResultAction", 27);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId("accesstimes"));
        initialized = false;
        context = this;
        Intent intent = getIntent();
        Bundle args = intent.getExtras();
        timeProfileId = args.getInt("TimeProfileID");
        specialDayId = args.getInt("SpecialDayID");

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Only the search text is restored from saved state.
        if (savedInstanceState != null) {
            searchQuery = savedInstanceState.getString("search");
        }
        adapter = new AccessTimeAdapter(this, context, LayoutIds.accesstime_view_item, items);
        setListAdapter(adapter);
        getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        getListView().setOnItemClickListener(new AccessTimeListItemClickListener(this));
        addButton = (FloatingActionButton) findViewByName("fab");
        // The add button is hidden for a positive profile unless a special-day id above 0 is
        // given; otherwise it is shown and wired.
        if ((timeProfileId > 0) && (specialDayId <= 0)) {
            addButton.setVisibility(View.INVISIBLE);
        } else {
            addButton.setVisibility(View.VISIBLE);
            addButton.setOnClickListener(new AccessTimeListAddClickListener(this));
        }
    }

    /**
     * The menu resource depends on the mode; both add items are enabled only with feature 33, and
     * findItem returns null for an item the inflated menu lacks. While permissions is still null
     * the items keep their resource defaults.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (commService == null) return false;
        getMenuInflater().inflate((specialDayId >= 0) ? MenuIds.specialday_accesstimes_options : MenuIds.accesstimes_options, menu);

        MenuItem addItem = menu.findItem(ViewIds.btn_access_time_add);
        if (permissions != null) {
            if (addItem != null) {
                if (permissions.isFeatureEnabled(33))
                    addItem.setEnabled(true);
                else
                    addItem.setEnabled(false);
            }
            addItem = menu.findItem(ViewIds.btn_sepcial_day_add);
            if (addItem != null) {
                if (permissions.isFeatureEnabled(33))
                    addItem.setEnabled(true);
                else
                    addItem.setEnabled(false);
            }
        }

        setTitle(StringResources.menu_title_accessTimeList);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == android.R.id.home) {
            Intent intent = new Intent();
            intent.putExtra("ResultAction", 27);
            setResult(RESULT_OK, intent);
            finish();
            return true;
        }
        if (item.getItemId() == ViewIds.btn_access_time_add) {
            openAddAccessTime();
            return true;
        }
        if (item.getItemId() == ViewIds.btn_access_time_save) {
            saveList();
            return true;
        }
        if (item.getItemId() == ViewIds.btn_sepcial_day_add) {
            openSpecialDaySelection();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
