/*
 * Lists the alarms held by the communication service, lets the user pick one and act on it through
 * an AlarmDialog, and keeps the list in step with service messages. refreshAlarms is the hub: it
 * rebuilds the list when the service reports nothing missing, and otherwise asks the service for
 * the missing data, whose later messages call it again. The alarms list is shared with
 * AlarmListAdapter, and the adapter reads selectedAlarm to highlight the selected row. The search
 * query survives recreation through the saved state and is applied again when the options menu is
 * built.
 */
package app.login;

import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SearchView;

import app.settings.AlarmStatus;
import app.settings.ByteConverter;
import app.settings.CommandResult;
import app.settings.EventLogEntry;

import com.mirazo.shared.CommFragment;
import com.mirazo.shared.Communication.CommService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class AlarmsFragment extends CommFragment implements CommServiceProvider, ServiceCallbacks {

    private SearchView searchView = null;
    private SearchView.OnQueryTextListener queryListener;
    private String searchQuery;
    /**
     * The filter and the query listener also reach the adapter through this field.
     */
    AlarmListAdapter adapter;

    /**
     * Same list object that the adapter holds as items. refreshAlarms clears and refills it in
     * place rather than replacing it, which keeps the adapter pointing at current data.
     */
    private ArrayList alarms = new ArrayList();
    /**
     * Alarm ids as strings, split from the service's space-separated id text on each refresh. Used
     * to drop result messages for unknown ids.
     */
    private ArrayList alarmIds = null;
    EventLogEntry selectedAlarm = null;
    private AlarmDialog dialog = null;

    /**
     * Each flag stops refreshAlarms from asking for the same missing data again while it is still
     * missing. All three are reset once a refresh finds nothing missing.
     */
    private boolean namesRequested = false;
    private boolean alarmTitlesRequested = false;
    private boolean areasRequested = false;
    /**
     * Set by load. When an error status then arrives for the selected alarm, the selection is
     * dropped.
     */
    private boolean retryPending = false;

    private String statusText = "";

    /**
     * Currently has no effect.
     */
    private void resetState() {
    }

    /**
     * Currently has no effect.
     */
    private void setActionsEnabled(boolean pEnabled) {
    }

    /**
     * Determine whether an active error message has been selected.
     */
    private boolean isSelectedAlarmActive() {
        // Active means a selection exists and its partition is negative, the same test the adapter
        // uses for highlighting.
        return ((selectedAlarm != null) && (this.selectedAlarm.partition < 0));
    }

    /**
     * Show action sheet for selected alarm.
     */
    private void showActionDialog() {
        hideSpinner();
        this.dialog = new AlarmDialog();
        dialog.init(this, this, selectedAlarm);
        this.dialog.show(getActivity().getSupportFragmentManager(), "");
    }

    /**
     * Select the tapped alarm and show its actions.
     */
    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Reads through the list adapter, so the position refers to the filtered rows the user
        // sees.
        this.selectedAlarm = (EventLogEntry) getListAdapter().getItem(position);
        // Any tap silences the alarm sound, even when no dialog follows.
        if (this.commService != null) this.commService.stopAlarmSound();
        if (this.selectedAlarm != null) showActionDialog();
    }

    /**
     * Handle service messages that affect the alarm list.
     */
    @Override
    protected void handleCommMessage(Message message) {
        // Codes 27, 65, 69 and 94 only refresh. Unrecognized codes go to the base class and skip
        // the refresh.
        switch (message.arg1) {
            case 27:
                break;
            case 30:
                AlarmStatus alarmError = (AlarmStatus) message.obj;

                // Only status for the selected alarm is acted on here. Status for other alarms
                // falls through to a refresh.
                if ((selectedAlarm != null) && (selectedAlarm.detail.equalsIgnoreCase(alarmError.key))) {
                    hideSpinner();

                    if (this.dialog != null) {
                        this.dialog.dismiss();
                    }

                    // A state of zero clears the selection and refreshes. Any other state shows
                    // its error text and returns without refreshing, and keeps the selection
                    // unless retryPending is set.
                    if (alarmError.key.equalsIgnoreCase(selectedAlarm.detail)
                            && (alarmError.state == 0)) {
                        selectedAlarm = null;
                    } else {
                        statusText = AlarmStatus.getErrorText(this.getContext(), alarmError.state);
                        showErrorSnackbar(statusText);
                        if (retryPending) {
                            selectedAlarm = null;
                        }
                        return;
                    }
                }
                break;
            case 63:
                CommandResult commandResult = (CommandResult) message.obj;
                String alarmId = String.valueOf(commandResult.code);
                // Result codes are compared as strings, since alarmIds holds the split id text;
                // for example, code 12 looks up "12". An unknown id ends handling with no refresh.
                int idx = alarmIds.indexOf(alarmId);
                if (idx < 0) {
                    return;
                } else {
                    break;
                }
            case 65:
            case 69:
            case 94:
                break;
            default:
                super.handleCommMessage(message);
                return;
        }

        refreshAlarms();
    }

    /**
     * Re-load alarms on resume.
     */
    @Override
    protected void onResumeWithService() {
        refreshAlarms();
    }

    /**
     * Register with communication service and re-load all alarms.
     */
    @Override
    protected void onCommReady() {
        if (commService != null) {
            this.commService.addHandler(handler);
            resetState();
            setActionsEnabled(false);
            refreshAlarms();
        }
    }

    /**
     * Unregister from communication service
     */
    @Override
    protected void onServiceUnbinding() {
        if (commService != null) {
            this.commService.removeHandler(handler);
        }
    }

    /**
     * Re-load all alarms.
     */
    @Override
    public void load() {
        // Dismisses any open action sheet before the bulk acknowledgment is sent.
        if (dialog != null) dialog.dismiss();

        showSpinner();
        // Makes a later error status for the selected alarm drop the selection, as in the status
        // case of handleCommMessage.
        this.retryPending = true;
        this.commService.acknowledgeAllAlarms(0, 32000);
    }

    /**
     * Clear selected alarm.
     */
    @Override
    public void clear() {
        // Without a selection, nothing is sent and no spinner appears.
        if (this.selectedAlarm != null) {
            if (this.dialog != null) {
                this.dialog.dismiss();
            }

            showSpinner();
            // Zero days are added, so the timestamp sent is the current time.
            long untilTimestamp = ByteConverter.currentTimestampPlusDays(0);
            this.commService.sendTimedCommand(this.selectedAlarm.zone, untilTimestamp, this.selectedAlarm.detail);
        }
    }

    /**
     * Provide the communication service
     */
    @Override
    public CommService getCommService() {
        return this.commService;
    }

    /**
     * Update Alarm List
     */
    public synchronized void refreshAlarms() {

        // With no service there is no refresh, and the list keeps its last contents.
        if (this.commService == null) return;

        // The returned mask has one bit per kind of missing data. Zero means everything needed to
        // build the list is present.
        int missingMask = this.commService.buildAlarmList();
        // Rebuilt on every call, even while data is still missing, so the result-message check
        // always sees the latest ids.
        this.alarmIds = new ArrayList(Arrays.asList(this.commService.getAlarmIds().split(" ")));
        Log.i("Client:", "Alarm View Refresh Result:" + String.valueOf(missingMask));

        String areaID;
        if (missingMask == 0) {
            Log.i("Client:", "Alle Meldernamen und Stati gelesen");
            // Cleared and refilled in place, then sorted by the entries' natural order.
            this.alarms.clear();

            this.alarms.addAll(this.commService.getAlarmMap().values());
            Collections.sort(this.alarms);

            this.adapter.notifyDataSetChanged();
            // An active search narrows the refreshed list again.
            this.adapter.getFilter().filter((this.searchView != null) ? this.searchView.getQuery() : null);
            hideSpinner();
            // Reset so that data that goes missing later is requested again.
            namesRequested = alarmTitlesRequested = areasRequested = false;
        } else {
            showSpinner();
        }

        // Example: a mask of 5 has bits 1 and 4 set, so inputs are requested once per alarm id and
        // the areas are requested once, while bit 8 stays clear. The spinner stays up until a
        // later refresh returns zero.
        if (((missingMask & 1) == 1) && (!namesRequested)) {
            Log.i("Client:", "Es fehlen einige Meldernamen");
            this.namesRequested = true;
            for (int i = 0; i < this.alarmIds.size(); i++) {
                areaID = (String) this.alarmIds.get(i);
                // Each id is parsed as an integer and used as both bounds, which asks for just
                // that one input.
                this.commService.requestInputs(Integer.valueOf(areaID), Integer.valueOf(areaID));
            }
        }

        if (((missingMask & 8) == 8) && (!alarmTitlesRequested)) {
            Log.i("Client:", "Es fehlen einige Alarmbezeichnungen");
            this.alarmTitlesRequested = true;
            this.commService.sendIndexedCommand(0, 32000);
        }

        if (((missingMask & 4) == 4) && (!areasRequested)) {
            Log.i("Client:", "Es fehlen einige Bereiche");
            this.areasRequested = true;
            this.commService.requestAreas(0, 32000);
        }

        if (isSelectedAlarmActive()) setActionsEnabled(true);
        else setActionsEnabled(false);

        // Requested on every refresh, so the options menu with its search field is built once a
        // refresh has run with a service.
        setHasOptionsMenu(true);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            // Restored here, but applied later in onCreateOptionsMenu, once the search view
            // exists.
            this.searchQuery = savedInstanceState.getString("search");
        }

        // The adapter wraps the fragment's own alarms list, so refreshAlarms can refill it without
        // creating a new adapter.
        this.adapter = new AlarmListAdapter(this, getContext(), LayoutIds.alarm_view_item, this.alarms);
        setListAdapter(this.adapter);
        // No list choice mode is used. The selected row is shown through setActivated in the
        // adapter instead.
        getListView().setChoiceMode(ListView.CHOICE_MODE_NONE);
    }

    /**
     * Add menu items and handle their events.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The title is set again each time the menu is built.
        this.controlActivity.getSupportActionBar().setTitle(StringResources.menu_title_alarms);

        super.onCreateOptionsMenu(menu, inflater);
        MenuItem searchItem = menu.findItem(ViewIds.action_search);
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);

        if (searchItem != null) {
            this.searchView = (SearchView) searchItem.getActionView();
        }
        if (this.searchView != null) {
            this.searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
            searchView.setIconifiedByDefault(true);
            searchView.setFocusable(true);

            queryListener = new AlarmQueryTextListener(this);
            searchView.setOnQueryTextListener(queryListener);

            // A saved non-empty query reopens the search field with that text. Setting the query
            // fires the text listener, which filters the list.
            if ((searchQuery != null) && (!searchQuery.isEmpty())) {
                searchView.setIconified(false);
                searchItem.expandActionView();
                searchView.setQuery(searchQuery, true);
                searchView.requestFocusFromTouch();
            }
        }
    }

    /**
     * Inflate the alarms layout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is looked up by the name "alarms" at run time in the app's package, so a
        // layout of that name must exist.
        return inflater.inflate(getResources().getIdentifier("alarms", "layout", AppSession.getInstance().getPackageName()), container, false);
    }

    /**
     * Save current search query.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Without a search view, nothing is written to the saved state.
        if (searchView != null) {
            searchQuery = searchView.getQuery().toString();
            outState.putString("search", searchQuery);
        }

        super.onSaveInstanceState(outState);
    }

    /**
     * Hide spinner
     */
    @Override
    public void refresh()
    {
        hideSpinner();
    }
}
