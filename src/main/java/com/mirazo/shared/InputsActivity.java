/*
 * Shows a list of inputs, either for one area taken from the intent or for every input when the
 * area id is -1, and fills it from a CommService's concurrent cache. Once the service connects,
 * refreshInputs reads the area details, fills and sorts the list, and asks the service for more
 * loads while entries are incomplete. Service messages then either update one input through
 * applyInputChange or run a full refresh. The flags firstLoadRequested, secondLoadRequested and
 * allInputsLoading keep each load request from being sent twice. Leaving the screen returns a
 * ResultAction extra to the caller.
 */
package com.mirazo.shared;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import app.login.AppSession;
import app.login.BaseListActivity;
import app.login.CommServiceProvider;
import app.login.InputDialog;
import app.login.InputHost;
import app.login.LayoutIds;
import app.login.MenuIds;
import app.login.StringResources;
import app.login.ViewIds;
import app.settings.CommandResult;
import app.settings.EventPacket;
import app.settings.InputListItem;
import app.settings.OrderedItem;
import app.settings.StatusMessage;
import app.settings.ShortHeader;

import com.mirazo.shared.Communication.CommService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Timer;

public class InputsActivity extends BaseListActivity implements CommServiceProvider, InputHost, View.OnClickListener
{
    /**
     * -1 selects all-inputs mode; any other value is the key of one area in the service's group
     * map.
     */
    int areaId;
    private SearchView.OnQueryTextListener queryListener;
    private SearchView searchView = null;

    private String savedQuery;
    InputsAdapter adapter;
    /**
     * The adapter made in onCreate holds this same list, so it is always changed in place and
     * followed by notifyDataSetChanged rather than replaced.
     */
    private ArrayList inputList = new ArrayList();
    private StatusMessage areaDetails;
    /**
     * The input picked in the list; the dialog reads it through getState, and disable results in
     * onServiceMessage are matched against its index.
     */
    InputListItem selectedInput = null;
    private OrderedItem areaInfo = null;
    private boolean activeOnly = false;
    private String errorText;
    /**
     * Each flag guards one load request in refreshInputs and is never reset here, so each request
     * goes out at most once per activity instance.
     */
    private boolean firstLoadRequested = false;
    private boolean secondLoadRequested = false;
    private boolean disablePending = false;
    /**
     * Stops repeated refreshes from rebuilding the all-inputs list; message 63 clears it in
     * all-inputs mode.
     */
    private boolean allInputsLoading = false;
    /**
     * The area's input numbers as strings, split from areaInfo.inputIds; events are filtered by
     * indexOf on String.valueOf of their number.
     */
    private ArrayList areaInputIds = null;
    private Button closeButton = null;
    /**
     * At most one timer is live, because scheduleRefresh cancels the previous one before it
     * creates another.
     */
    private Timer refreshTimer;
    private InputDialog activeDialog;

    /**
     * A null view is ignored, so a lookup that found nothing can be passed straight in.
     */
    final void setTextOrHide(TextView view, String text) {
        if (view == null) {
            return;
        }
        view.setText(text);
    }

    final void showDialog() {
        // Progress is hidden first so the spinner does not stay behind the dialog; the dialog is
        // kept in activeDialog so a disable result can dismiss it.
        hideProgress();
        InputDialog dialog = new InputDialog();
        activeDialog = dialog;
        dialog.init(this, this, this.selectedInput);
        dialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Checks the list row that shows the selected input, so the highlight follows the input when
     * the list is redrawn.
     */
    final void refreshSelection() {
        for (int i = 0; i < this.adapter.getCount(); i++) {
            if (this.adapter.getItem(i).index == this.selectedInput.index) {
                getListView().setItemChecked(i, true);
            }
        }
    }

    private void scheduleRefresh() {
        // Each call makes a new Timer, and RefreshTimerTask runs once after 1000 ms.
        cancelRefresh();
        Timer timer = new Timer();
        this.refreshTimer = timer;
        timer.schedule(new RefreshTimerTask(this), 1000);
    }

    // True once the list holds at least as many inputs as the area has.
    protected boolean allInputsLoaded() {
        // Only valid in area mode once refreshInputs has set areaInputIds; for a summary of "3 7
        // 12", three ids result, so a list of three items returns true.
        return inputList.size() >= areaInputIds.size();
    }

    // Sub-class hook: called from onCreate after adapter/listener setup.
    protected void setupHook() {}

    /**
     * Does nothing until the service is bound, because every branch reads from commService.
     */
    public void refreshInputs() {
        if (this.commService == null) {
            return;
        }
        // The area is looked up only on the first call in area mode; later calls reuse areaInfo
        // and areaInputIds.
        if (this.areaInfo == null && this.areaId != -1) {
            if (this.commService != null) {
                this.areaInfo = (OrderedItem) this.commService.getAreaMap().get(String.valueOf(this.areaId));
                // Splits on a single space, so "4 9 15" gives the ids "4", "9" and "15".
                String[] indexes = this.areaInfo.inputIds.split(Character.toString('\u0020'));
                this.areaInputIds = new ArrayList(Arrays.asList(indexes));
                TextView txt_area_name = (TextView) findViewById(getResources().getIdentifier("txt_inputs_area_name", "id", AppSession.getInstance().getPackageName()));
                if (txt_area_name != null) {
                    txt_area_name.setText(this.areaInfo.name);
                }
                TextView txt_area_id = (TextView) findViewById(getResources().getIdentifier("txt_inputs_area_id", "id", AppSession.getInstance().getPackageName()));
                if (txt_area_id != null) {
                    // Pads to two digits: order 5 shows as "05", and 123 stays "123".
                    txt_area_id.setText(String.format("%02d", this.areaInfo.order));
                }
                TextView txt_area_state = (TextView) findViewById(getResources().getIdentifier("txt_inputs_area_state_name", "id", AppSession.getInstance().getPackageName()));
                if (txt_area_state != null) {
                    txt_area_state.setText(this.areaInfo.label);
                }
                TextView txt_inputs_title = (TextView) findViewById(getResources().getIdentifier("txt_inputs_title", "id", AppSession.getInstance().getPackageName()));
                if (this.activeOnly) {
                    setTitle(StringResources.title_opened_active_inputs);
                } else {
                    setTitle(StringResources.title_all_inputs);
                }
            }
        }
        if (this.areaId == -1) {
            TextView txt_inputs_title2 = (TextView) findViewById(getResources().getIdentifier("txt_all_inputs_title", "id", AppSession.getInstance().getPackageName()));
            if (txt_inputs_title2 != null) {
                setTitle(StringResources.title_all_inputs);
            }
        }
        if (this.areaId == -1 && this.commService != null) {
            if (!this.allInputsLoading) {
                this.allInputsLoading = true;
                // 1: no input definitions are known yet, so they are asked for once; each one that
                // arrives (message 63) refreshes the list again.
                int loadState = this.commService.buildInputItems();
                if (loadState == 1 && !this.firstLoadRequested) {
                    this.firstLoadRequested = true;
                    this.commService.requestInputs(0, 32000);
                }
                // The list is rebuilt from the cache values and sorted by their natural ordering,
                // so the items must be mutually Comparable.
                this.inputList.clear();
                Collection values = this.commService.getInputItems().values();
                this.inputList.addAll(values);
                Collections.sort(this.inputList);
                this.adapter.notifyDataSetChanged();
                // An item with state -1 counts as not yet loaded; the first one found sends a
                // single requestInputStates request and keeps progress visible, otherwise progress is
                // hidden.
                if (!this.secondLoadRequested) {
                    for (int i = 0; i < this.inputList.size(); i++) {
                        if (((InputListItem) this.inputList.get(i)).state == -1) {
                            this.secondLoadRequested = true;
                            showProgress();
                            this.commService.requestInputStates(0, 32000, false);
                            break;
                        }
                    }
                    if (!this.secondLoadRequested && loadState != 1) {
                        hideProgress();
                    }
                }
            }
        } else {
            // reloadMode stays 0 when the list is already complete, so only the adapter is
            // notified.
            int reloadMode = 0;
            if (!allInputsLoaded()) {
                reloadMode = this.commService.buildAreaInputItems(this.areaInfo.inputIds, this.activeOnly);
            }
            // With nothing to request, the list is rebuilt from the cache only when it is still
            // shorter than the area's id list.
            if (reloadMode == 0) {
                hideProgress();
                if (!allInputsLoaded()) {
                    this.inputList.clear();
                    Collection values2 = this.commService.getInputItems().values();
                    this.inputList.addAll(values2);
                    Collections.sort(this.inputList);
                }
                this.adapter.notifyDataSetChanged();
            }
            // Bits 1 and 2 of the reload mode each ask for one load from the service.
            if ((reloadMode & 1) == 1 && !this.firstLoadRequested) {
                // Progress is shown only before the first of the two requests, so a reloadMode of
                // 3 shows it once and then sends both requestInputs and requestInputStates.
                if (!this.firstLoadRequested && !this.secondLoadRequested) {
                    showProgress();
                }
                this.firstLoadRequested = true;
                this.commService.requestInputs(0, 32000);
            }
            if ((reloadMode & 2) == 2 && !this.secondLoadRequested) {
                if (!this.firstLoadRequested && !this.secondLoadRequested) {
                    showProgress();
                }
                this.secondLoadRequested = true;
                this.commService.requestInputStates(0, 32000, false);
            }
        }
    }

    /**
     * Asks the service for the status of msgIndex and resolves every list item with that index; if
     * any item still has state -1 afterwards, progress stays visible.
     */
    protected void applyInputChange(int msgIndex) {
        if (this.commService != null) {
            this.commService.getStatusForIndex(msgIndex);
            boolean modificationPending = false;
            for (int i = 0; i < this.inputList.size(); i++) {
                InputListItem input = (InputListItem) this.inputList.get(i);
                if (input.index == msgIndex) {
                    this.commService.resolveRecord(input, msgIndex);
                }
                if (input.state == -1) {
                    modificationPending = true;
                }
            }
            this.adapter.notifyDataSetChanged();
            if (!modificationPending) {
                hideProgress();
            }
        }
    }

    /**
     * The field keeps pointing at the cancelled timer; a second cancel has no effect, so repeated
     * calls do no harm.
     */
    public void cancelRefresh() {
        if (this.refreshTimer != null) {
            this.refreshTimer.cancel();
        }
    }

    protected void onInputsUpdated() {}

    @Override
    public androidx.fragment.app.Fragment getDialogHost() {
        return null;
    }

    @Override
    public CommService getCommService() {
        return commService;
    }

    @Override
    protected void onAutoLogout() {
        // Sends ResultAction 1 with LogoutManually set to true as the activity result before
        // finishing.
        Intent data = new Intent();
        data.putExtra("ResultAction", 1);
        data.putExtra("LogoutManually", true);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public void clearState() {
        this.selectedInput = null;
    }

    @Override
    public InputListItem getState() {
        return this.selectedInput;
    }

    @Override
    protected void handleCommMessage(Message msg) {
        // Code 1011 does nothing of its own but still falls through to the closing refresh.
        switch (msg.arg1) {
            case 1011:
                break;
            default:
                if (msg.arg1 == 32) {
                    final EventPacket eventInfo = (EventPacket) msg.obj;
                    // In all-inputs mode every event is applied directly; in area mode events for
                    // other inputs are dropped, and events for this area only fall through to a
                    // full refresh while the list is incomplete.
                    if (this.areaId == -1) {
                        applyInputChange(eventInfo.number);
                        return;
                    } else if (this.areaInputIds.indexOf(String.valueOf(eventInfo.number)) < 0) {
                        return;
                    } else if (allInputsLoaded()) {
                        applyInputChange(eventInfo.number);
                        return;
                    }
                } else if (msg.arg1 == 63) {
                    if (this.areaId == -1) {
                        // In all-inputs mode the loading flag is cleared and the refresh runs one
                        // second later through the timer rather than now.
                        allInputsLoading = false;
                        scheduleRefresh();
                        return;
                    } else {
                        final CommandResult result = (CommandResult) msg.obj;
                        if (this.areaInputIds.indexOf(String.valueOf(result.code)) < 0) {
                            return;
                        }
                        if (allInputsLoaded()) {
                            applyInputChange(result.code);
                            return;
                        }
                    }
                } else if (msg.arg1 == 44) {
                    // Result of disabling the selected input.
                    InputListItem selected = this.selectedInput;
                    if (selected != null) {
                        ShortHeader statusUpdate = (ShortHeader) msg.obj;
                        // Only a result for the selected input's index counts; the dialog is
                        // dismissed either way, and a nonzero kind also shows the disable error.
                        if (statusUpdate.value == selected.index) {
                            this.disablePending = false;
                            if (activeDialog != null) {
                                activeDialog.dismiss();
                            }
                            if (statusUpdate.kind != 0) {
                                showErrorSnackbar(getString(StringResources.error_disable_input));
                            }
                            onInputsUpdated();
                        }
                    }
                } else {
                    // Unhandled codes go to the base class and skip the refresh below.
                    super.handleCommMessage(msg);
                    return;
                }
        }
        // Reached after 1011 and 44, and after 32 or 63 in area mode while the list is still
        // incomplete.
        refreshInputs();
    }

    @Override
    protected void onResumeWithService() {
        refreshInputs();
    }

    @Override
    protected void onServiceReady() {
        if (this.commService != null) {
            // The handler is registered and the area details are read from the history map by
            // String.valueOf(areaId), so "-1" in all-inputs mode, before the first refresh.
            commService.addHandler(handler);
            areaDetails = (StatusMessage) this.commService.getAreaActionMap().get(String.valueOf(this.areaId));
            refreshInputs();
        }
    }

    @Override
    protected void onBeforeServiceUnbind() {
        if (this.commService != null) {
            // Removing the handler stops service messages from reaching this screen after
            // disconnect.
            commService.removeHandler(handler);
        }
    }

    @Override
    public void onBackPressed() {
        // Back always reports ResultAction 18 before finishing.
        Intent data = new Intent();
        data.putExtra("ResultAction", 18);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public void onClick(View view) {
        if (view == this.closeButton) {
            // ResultAction 18 is set only in all-inputs mode; in area mode the screen finishes
            // without setting a result.
            if (this.areaId == -1) {
                Intent data = new Intent();
                data.putExtra("ResultAction", 18);
                setResult(Activity.RESULT_OK, data);
            }
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent extras are read without a null check; an InputSelection of 10 or 36 turns on
        // active-only mode.
        Bundle intentBundle = getIntent().getExtras();
        if (savedInstanceState != null) {
            this.savedQuery = savedInstanceState.getString("search");
        }
        if (intentBundle.getInt("InputSelection") == 10 || intentBundle.getInt("InputSelection") == 36) {
            this.activeOnly = true;
        } else {
            this.activeOnly = false;
        }
        int areaId = intentBundle.getInt("AreaID");
        this.areaId = areaId;
        // The area id picks both the row layout and the screen layout, so all-inputs mode uses its
        // own pair.
        if (areaId == -1) {
            this.adapter = new InputsAdapter(this, this, LayoutIds.all_inputs_view_item, this.inputList);
        } else {
            this.adapter = new InputsAdapter(this, this, LayoutIds.input_view_item, this.inputList);
        }
        if (this.areaId == -1) {
            setContentView(getLayoutId("all_inputs"));
        } else {
            setContentView(getLayoutId("inputs"));
        }
        this.errorText = intentBundle.getString("ErrorText", "");
        setListAdapter(this.adapter);
        // Single choice, with item clicks handled by InputsItemClickListener.
        getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        getListView().setOnItemClickListener(new InputsItemClickListener(this));
        setupHook();
        // Both hooks run before the service connects, so inputList is still empty at this point.
        onInputsUpdated();
	}

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        if (this.activeOnly) {
            setTitle(StringResources.title_opened_active_inputs);
        } else {
            setTitle(StringResources.title_system_inputs);
        }
        inflater.inflate(MenuIds.input_options, menu);
        MenuItem searchItem = menu.findItem(ViewIds.action_search);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        if (searchItem != null) {
            this.searchView = (SearchView) searchItem.getActionView();
        }
        if (this.searchView != null) {
            this.searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
            this.queryListener = new InputsQueryListener(this);
            this.searchView.setOnQueryTextListener(this.queryListener);
            // A non-empty saved query expands the search view and is resubmitted, so the listener
            // runs it again after recreation.
            if (this.savedQuery != null && !this.savedQuery.isEmpty()) {
                this.searchView.setIconified(false);
                searchItem.expandActionView();
                this.searchView.setQuery(this.savedQuery, true);
                this.searchView.requestFocusFromTouch();
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            Intent data = new Intent();
            data.putExtra("ResultAction", 18);
            setResult(Activity.RESULT_OK, data);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The intent's error text is shown on the first resume only, then cleared so later resumes
        // don't repeat it.
        if (!"".equals(this.errorText)) {
            showErrorSnackbar(this.errorText);
            this.errorText = "";
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // The query is saved only when a search view exists; otherwise the bundle gets no "search"
        // key, and savedQuery stays null on restore.
        if (this.searchView != null) {
            this.savedQuery = this.searchView.getQuery().toString();
            bundle.putString("search", this.savedQuery);
        }
        super.onSaveInstanceState(bundle);
    }
}
