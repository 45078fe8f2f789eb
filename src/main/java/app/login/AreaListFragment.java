/*
 * Shows the areas held by the communication service as a sorted list and drives the selection of
 * an area through request and reply messages. Tapping a row stores it in selectedArea, shows the
 * spinner and asks the service to select that slot. Replies arriving in handleCommMessage refresh
 * the list, reselect the area, show errors or open the area dialog, each checked against
 * selectedArea's slot. Picking a state in statePicker sends the new state and sets awaitingResult,
 * which gates the handling of the next error reply. The sort mode is read from and saved to the
 * main controller, and refreshAreas rebuilds the areas list that the adapter displays.
 */
package app.login;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.SearchView;

import androidx.appcompat.app.AlertDialog;

import app.settings.ErrorMessage;
import app.settings.Flag;
import app.settings.AreaState;
import app.settings.StateName;
import app.settings.OrderedItem;
import app.settings.StatusMessage;

import com.mirazo.shared.CommFragment;
import com.mirazo.shared.Communication.CommService;
import com.mirazo.shared.InputsActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;

// Lists the areas, lets the user open one and change the state of the selected area.
public class AreaListFragment extends CommFragment
        implements CommServiceProvider,
        FloorHost,
        DialogHost,
        NumberPicker.OnValueChangeListener {

    // dialog for choosing a new state of the selected area
    final ListPickerDialog statePicker = new ListPickerDialog();
    // stores the search view.
    private SearchView searchView = null;
    // sort order of the area list; 0 uses the natural order of the areas
    private int sortMode;
    // area list adapter
    AreaListAdapter adapter;
    // dialog shown for the selected area
    private AreaDialogFragment pickerDialog;
    // The last query string entered into the search box
    private String searchQuery;
    // A query event listener.
    private SearchView.OnQueryTextListener queryListener;
    // Holds the list of areas
    private ArrayList areas = new ArrayList();
    // handles the bottom navigation buttons
    private NavigationController bottomMenuListener;
    // the currently selected area.
    private OrderedItem selectedArea = null;
    // has the user selected an area at any point of time?
    private boolean hasSelection = false;
    // whether a result for the selected area is awaited
    private boolean awaitingResult = false;

    /**
     * Returns a fresh comparator on each call; refreshAreas uses it for every sort mode other than
     * 0.
     */
    static protected Comparator createSortComparator() {
        return new NameComparator();
    }

    /**
     * A new dialog is made on each call, bound to this fragment in both host roles and given the
     * selected area; it is kept in pickerDialog so an error reply can dismiss it.
     */
    private void showAreaPicker() {
        hideSpinner();
        pickerDialog = new AreaDialogFragment();
        pickerDialog.bind(this, this, null, selectedArea);
        pickerDialog.show(getActivity().getSupportFragmentManager(), "");
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Taps are ignored until the service is bound, so no selection is stored without a request
        // to go with it.
        if (commService == null) {
            return;
        }

        selectedArea = (OrderedItem) getListAdapter().getItem(position);
        hasSelection = true;
        // shows the spinner while the request is sent
        this.showSpinner();
        // The reply comes back through handleCommMessage, where message 71 hides the spinner again
        // and may open the area dialog.
        commService.selectArea(selectedArea.slot, true);
    }

    @Override
    protected void handleCommMessage(Message msg) {
        // don't respond to callbacks while paused
        if (commService == null || paused) {
            // While unbound or paused, every message goes to the base class unchanged.
            super.handleCommMessage(msg);
            return;
        }

        // Set only by the cases that break out of the switch; every other path returns before the
        // reselect at the end.
        int selectedSlot;
        switch (msg.arg1) {
            // Message 18 carries an AreaState: the list is refreshed in every case, but the area
            // is reselected only when the update's slot equals the selected slot, e.g. an update
            // for slot 4 while slot 4 is selected.
            case 18: {
                refreshAreas();
                OrderedItem selected = selectedArea;
                if (selected == null) {
                    return;
                }
                int count = ((AreaState) msg.obj).slot;
                selectedSlot = selected.slot;
                if (count != selectedSlot) {
                    return;
                }
                break;
            }
            case 20: {
                OrderedItem selected = selectedArea;
                if (selected == null) {
                    return;
                }
                selectedSlot = selected.slot;

                // An open area dialog is dismissed for any message 20 while an area is selected,
                // before checking whether the reply is for that area.
                if (pickerDialog != null) {
                    pickerDialog.dismiss();
                }
                ErrorMessage serr = (ErrorMessage) msg.obj;
                // Replies for other slots, or replies while no state change is pending, are
                // ignored.
                if (serr.areaSlot != selectedSlot || !awaitingResult) {
                    return;
                }

                // Cleared before the code is handled, so a second reply for the same request is
                // dropped.
                awaitingResult = false;

                switch (serr.code) {
                    // Code 0 breaks out of the switch to the reselect below, reloading the
                    // selected area.
                    case 0:
                        break;
                    case 16:
                    case 32:
                        // Codes 16 and 32 look up a matching item in the settings store and show
                        // the error text through the bottom navigation; nothing is shown when no
                        // match is found.
                        OrderedItem defArea = AppSession.getInstance().getSettingsStore().findMatchingEvent(serr);
                        String desc = ErrorMessage.getText(getContext(), serr.code);
                        if (defArea != null) {
                            bottomMenuListener.showError(defArea, desc);
                        }
                        return;
                    default:
                        showErrorSnackbar(ErrorMessage.getText(getContext(), serr.code));
                        return;
                }
                break;
            }
            // These codes only rebuild the list.
            case 30:
            case 65:
                refreshAreas();
                return;
            // Message 42 carries a Flag: it is ignored when its value is the selected slot and its
            // type is 0; any other flag while an area is selected shows the reset error dialog.
            case 42: {
                OrderedItem onArea = selectedArea;
                if (onArea != null) {
                    Flag onFlag = (Flag) msg.obj;
                    if (onFlag.value == onArea.slot && onFlag.type == 0) {
                        return;
                    }
                    showResetError();
                }
                return;
            }
            // Message 71 carries a StatusMessage: the spinner is hidden in every case, and the
            // area dialog opens only for the selected area and only when the main controller's
            // feature set has code 12.
            case 71: {
                hideSpinner();
                OrderedItem selected = selectedArea;
                if (selected != null && ((StatusMessage) msg.obj).areaId == selected.slot && AppSession.getInstance().getMainController().featureSet.hasCode(12)) {
                    showAreaPicker();
                }
                return;
            }
            default:
                super.handleCommMessage(msg);
                return;
        }

        // the selected area is ready to be opened
        hasSelection = true;
        commService.selectArea(selectedSlot, true);
    }

    @Override
    protected void onResumeWithService() {
        // Rebuilds the list on resume, since messages that arrived while paused went to the base
        // class instead of refreshing it.
        refreshAreas();
    }


    @Override
    protected void onCommReady() {
        if (commService != null) {
            // Registers the handler so service messages reach handleCommMessage;
            // onServiceUnbinding removes it again.
            commService.addHandler(handler);
            // The stored sort mode is read before the first refresh so the initial list already
            // appears in that order.
            sortMode = AppSession.getInstance().getMainController().getAreaListOrder();

            refreshAreas();
        }
    }

    @Override
    protected void onServiceUnbinding() {
        if (commService != null) {
            commService.removeHandler(handler);
        }
    }

    public void showResetError() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(StringResources.title_reset_detector).setMessage(StringResources.error_reset_detector).setPositiveButton(StringResources.button_title_ok, new ActionDialogListener(this));
        builder.create().show();
    }

    @Override
    public androidx.fragment.app.Fragment getDialogHost() {
        return this;
    }

    @Override
    public void showResetConfirm() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(StringResources.title_reset_detector).setMessage(StringResources.confirm_reset_detector).setPositiveButton(StringResources.button_title_yes, new ConfirmDialogListener(this)).setNegativeButton(StringResources.button_title_no, new DismissListener(this));
        builder.create().show();
    }

    @Override
    public boolean showsInputItems() {
        return true;
    }

    @Override
    public void onItemChanged(int s) {
        // Stores the new mode without re-sorting; the list changes order on the next refreshAreas.
        sortMode = s;
    }

    // shows the states of the selected area in the state picker
    @Override
    public void showStatePicker() {
        // Past this check, selectedArea and its entry in the area action map are expected to
        // exist, since both are read directly.
        if (commService == null) {
            return;
        }
        statePicker.setValueChangeListener(this);
        // Picker arguments: Title1 holds the area name, State0 to State(n-1) the state names in
        // the order of the status values, and Size the count n.
        Bundle arg = new Bundle();
        arg.putString("Title1", selectedArea.name);
        StatusMessage status = (StatusMessage) commService.getAreaActionMap().get(String.valueOf(selectedArea.slot));
        int i = 0;
        while (i < status.values.size()) {
            // Each status value is a state id looked up by its string form, so values 3 and 5 fill
            // State0 and State1 from the entries keyed 3 and 5; the translated name is used when
            // the translation map has one, otherwise the raw name.
            StateName e = (StateName) commService.getStateNameMap().get(String.valueOf(status.values.get(i)));
            String name = (String) commService.getNameTranslations().get(e.name);
            if (name == null) {
                arg.putString("State" + String.valueOf(i), e.name);
            } else {
                arg.putString("State" + String.valueOf(i), name);
            }
            ++i;
        }
        arg.putInt("Size", i);
        statePicker.setArguments(arg);
        statePicker.show(getActivity().getSupportFragmentManager(), "number picker");
    }

    @Override
    public void setAwaitingResult(boolean awaiting) {
        awaitingResult = awaiting;
    }

    @Override
    public void clearArea() {
        // Only drops the reference; message handlers that need a selected area then return early.
        selectedArea = null;
    }

    @Override
    public CommService getCommService() {
        return commService;
    }

    @Override
    public int getSortMode() {
        return sortMode;
    }

    @Override
    public OrderedItem getArea() {
        return selectedArea;
    }

    // Rebuilds the area item list and refreshes the list view
    @Override
    public synchronized void refreshAreas() {
        // The list is emptied even when there is no service, so the view then shows no areas.
        areas.clear();
        if (commService == null) {
            return;
        }

        HashMap map = commService.getAreaMap();
        // Copies the values while holding the map's own lock, which keeps out any other code that
        // synchronizes on this map during the iteration.
        synchronized (map) {
            Iterator i = map.values().iterator();
            while (i.hasNext()) {
                areas.add((OrderedItem) i.next());
            }
        }
        // Mode 0 uses the items' natural ordering; any other value uses the comparator from
        // createSortComparator.
        if (sortMode == 0) {
            Collections.sort(areas);
        } else {
            Collections.sort(areas, createSortComparator());
        }
        // The adapter was constructed over this same list object, so the list is refilled in place
        // rather than replaced.
        adapter.notifyDataSetChanged();
        // Rebuilds the options menu so the sort item's title matches the current sortMode.
        setHasOptionsMenu(true);
        getActivity().invalidateOptionsMenu();
        // Ends the spinner started by a row tap.
        hideSpinner();
    }

    @Override
    public void startInputsActivity(Bundle q) {
        Intent myInt = new Intent(getContext(), InputsActivity.class);

        myInt.putExtras(q);
        startActivityForResult(myInt, 0);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the query saved by onSaveInstanceState; onCreateOptionsMenu applies it
            // again.
            searchQuery = savedInstanceState.getString("search");
        }

        // The adapter wraps the areas field itself, which refreshAreas later refills.
        adapter = new AreaListAdapter(this, getContext(), LayoutIds.area_view_item, areas);
        setListAdapter(adapter);
        getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        // Layouts are looked up by name in the package named by the session's package name.
        getActivity().getLayoutInflater().inflate(getResources().getIdentifier("areas", "layout", AppSession.getInstance().getPackageName()), null);
        getResources().getIdentifier("navigationAreas", "id", AppSession.getInstance().getPackageName());
        // This controller is what shows the errors for codes 16 and 32 in handleCommMessage.
        bottomMenuListener = new NavigationController(bottomNavigation, this, this);

        hideSpinner();
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        controlActivity.getSupportActionBar().setTitle(StringResources.menu_title_areas);

        inflater.inflate(MenuIds.areas_options, menu);


        MenuItem sortItem;

        // Mode 0 labels the sort item with the by-name title, and any other mode with the by-id
        // title.
        switch (sortMode) {
            case 0:
                sortItem = menu.findItem(ViewIds.area_sort);
                sortItem.setTitle(StringResources.button_title_sort_areas_by_name);

                break;
            default:
                sortItem = menu.findItem(ViewIds.area_sort);
                sortItem.setTitle(StringResources.button_title_sort_areas_by_id);

                break;
        }

        prepareOptionsMenu(menu);

        super.onCreateOptionsMenu(menu, inflater);

        MenuItem searchItem = menu.findItem(ViewIds.action_search);

        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);

        if (searchItem != null) {
            searchView = (SearchView) searchItem.getActionView();
        }
        if (searchView != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
            searchView.setIconifiedByDefault(true);
            searchView.setFocusable(true);
            queryListener = new AreaSearchListener(this);
            searchView.setOnQueryTextListener(queryListener);
            // A restored non-empty query expands the search view and submits the query again
            // through the listener set just above.
            if ((searchQuery != null) && (!searchQuery.isEmpty())) {
                searchView.setIconified(false);
                searchItem.expandActionView();
                searchView.setQuery(searchQuery, true);
                searchView.requestFocusFromTouch();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getResources().getIdentifier("areas", "layout", AppSession.getInstance().getPackageName()), container, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Without a service this returns false before reaching the base class, so no item is
        // handled.
        if (commService == null) {
            return false;
        }

        if (item.getItemId() == ViewIds.area_sort) {
            // Toggles between 0 and 1, with any nonzero value becoming 0; the choice is saved in
            // the main controller and the list is re-sorted at once.
            if (sortMode == 0) {
                sortMode = 1;
            } else {
                sortMode = 0;
            }
            AppSession.getInstance().getMainController().setAreaListOrder(sortMode);
            refreshAreas();
            return true;
        }

        if (item.getItemId() == ViewIds.action_alarm) {
            AppSession.getInstance().getMainController().showMenuFragment(getActivity().getSupportFragmentManager(), getIdResource("content"), 0);
            return true;
        }

        if (item.getItemId() == ViewIds.area_action_all_inputs) {
            Bundle allInputs = new Bundle();
            // The all-inputs item passes -1 as its area id in place of a real slot.
            allInputs.putInt("AreaID", -1);
            startInputsActivity(allInputs);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // simple save instance handler for the search query
    @Override
    public void onSaveInstanceState(Bundle outState) {

        // The query is saved only when a search view exists, that is once the options menu has
        // been created.
        if (searchView != null) {
            searchQuery = searchView.getQuery().toString();
            outState.putString("search", searchQuery);
        }
        super.onSaveInstanceState(outState);
    }

    // a state was picked for the selected area
    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        if (commService == null) {
            return;
        }
        // The picker value counts from 1 into the status values: value 1 sends values[0], value 3
        // sends values[2], and value 0 sends nothing.
        if (oldVal - 1 >= 0) {
            // Set before sending, so the message 20 reply for this area is acted on instead of
            // ignored.
            setAwaitingResult(true);
            StatusMessage status = (StatusMessage) commService.getAreaActionMap().get(String.valueOf(selectedArea.slot));
            commService.setAreaState(getArea().slot, (Integer) status.values.get(oldVal - 1), 0);
        }
    }
}
