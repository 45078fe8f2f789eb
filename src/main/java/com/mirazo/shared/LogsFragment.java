/*
 * Shows the log entries held by a bound communication service in a searchable list.
 * Bottom-navigation items set the day range and date, and option-menu checkboxes choose alarm,
 * user and service logs. Once the service is ready, onCommReady reads the current filter from it,
 * registers the fragment's handler and loads the logs. Each later change of a checkbox or of the
 * day count goes back to the service through setLogFilter in reloadLogs. refreshView then copies
 * the service's log map into logEntries, the list the adapter shows, and handleCommMessage tells
 * service messages apart by arg1.
 */
package com.mirazo.shared;

import android.app.DatePickerDialog;
import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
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

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.login.AppSession;
import app.login.DrawableIds;
import app.login.LayoutIds;
import app.login.MenuIds;
import app.login.NumberPickerDialog;
import app.login.StringResources;
import app.login.ViewIds;
import rpc.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;

public class LogsFragment extends CommFragment implements NumberPicker.OnValueChangeListener {

    private SearchView.OnQueryTextListener queryListener;
    /**
     * These flags mirror the service's filter flags: onCommReady reads them and the option
     * checkboxes change them.
     */
    private boolean showAlarmLogs;
    private boolean showUserLogs;
    private boolean showServiceLogs;
    /**
     * Number of days of logs requested; it is also shown as the time item's title.
     */
    int logDays;
    private boolean logsChanged;
    private Menu optionsMenu;
    /**
     * Backing list of logAdapter. refreshView refills it in place, so the adapter keeps the same
     * list object.
     */
    private ArrayList logEntries = new ArrayList();
    private SearchView searchView = null;
    /**
     * Query restored from saved state and put back into the SearchView when the menu is built.
     */
    private String searchQuery;
    LogAdapter logAdapter;
    /**
     * Set by the first log response, so only that response schedules the delayed refresh message.
     */
    boolean logResponseReceived = false;

    /**
     * Receives the delayed message with arg1 11 that handleCommMessage sends.
     */
    private final Handler refreshHandler = new LogsHandler(this);

    /**
     * Does nothing until the service is bound, and it needs logAdapter, which onActivityCreated
     * sets. The input store's lock is held while the map is read and logEntries is refilled. With
     * force the service rebuilds its log map first, and entries are sorted by their natural
     * ordering before the adapter is told to redraw.
     */
    final synchronized void refreshView(boolean force) {
        if (commService == null) return;

        Logger.log("LogsFragment", "RefreshView");

        synchronized (AppSession.getInstance().getInputStore().lock) {
            if (force) commService.rebuildLogMap();
            Collection logCollection = commService.getLogMap().values();
            logEntries.clear();
            logEntries.addAll(logCollection);
            Collections.sort(logEntries);
            logAdapter.notifyDataSetChanged();
        }
    }

    final void reloadLogs() {
        if (commService == null) return;

        // The service's answer to the new filter picks the branch below. logsChanged is cleared
        // again right away, so it never carries over between calls.
        logsChanged = commService.setLogFilter(showAlarmLogs, showUserLogs, showServiceLogs, logDays);
      if (logsChanged) {
          Logger.log("LogsFragment", "ReloadLogs true");
          logsChanged = false;
          showSpinner();
      } else {
          Logger.log("LogsFragment", "ReloadLogs false");
      }
        // Either way the view is then rebuilt with force, which makes the service rebuild its log
        // map.
        hideSpinner();
        refreshView(true);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {

    }

    final void updateMenuTitles() {

        if (commService == null) return;

        // Both items are looked up on each call, and a missing one is skipped.
        MenuItem timeMenuItem = bottomNavigation.getMenu().findItem(ViewIds.log_time);
        MenuItem calendarMenuItem = bottomNavigation.getMenu().findItem(ViewIds.log_calendar);

        if (timeMenuItem != null) {
            // Example: 1 gives "1 " plus the menu_item_day string, while 7 gives "7 " plus
            // menu_item_days.
            if (logDays == 1) {
                timeMenuItem.setTitle(String.valueOf(logDays) + " " + getString(StringResources.menu_item_day));
            }
            else {
                timeMenuItem.setTitle(String.valueOf(logDays) + " " + getString(StringResources.menu_item_days));
            }
        }

        if (calendarMenuItem != null) {
            // The calendar item shows the input store's date key as its title.
            calendarMenuItem.setTitle(AppSession.getInstance().getInputStore().getDateKey()).setIcon(DrawableIds.ic_calendar);
        }
    }

    /**
     * Needs optionsMenu, so it is called only from onCreateOptionsMenu after the menu is inflated.
     * Each checkbox is set to match its flag.
     */
    private void updateMenuChecks() {
        MenuItem itemAlarm = optionsMenu.findItem(ViewIds.log_show_alarm);
        if (showAlarmLogs) {
            itemAlarm.setChecked(true);
        }
        else {
            itemAlarm.setChecked(false);
        }

        MenuItem itemUser = optionsMenu.findItem(ViewIds.log_show_user);
        if (showUserLogs) {
            itemUser.setChecked(true);
        }
        else {
            itemUser.setChecked(false);
        }

        MenuItem itemService = optionsMenu.findItem(ViewIds.log_show_service);
        if (showServiceLogs) {
            itemService.setChecked(true);
        }
        else {
            itemService.setChecked(false);
        }
    }

    @Override
    protected void handleCommMessage(Message msg) {
        // Messages are told apart by arg1. Codes not handled here go to the base class.
        switch (msg.arg1) {
            case 16:
                Logger.log("LogsFragment", "GetLogResponse");
                // Only the first response of this kind starts the spinner and schedules message 11
                // one second later on refreshHandler; later responses are only logged, because the flag
                // is never cleared here.
                if (!logResponseReceived) {
                    showSpinner();
                    logResponseReceived = true;
                    Message refreshMsg = Message.obtain();
                    refreshMsg.arg1 = 11;
                    refreshHandler.sendMessageDelayed(refreshMsg, 1000);
                }
                break;
            case 30:
                // Code 30 refreshes from the current log map without rebuilding it.
                refreshView(false);
                break;
            case 1002:
                hideSpinner();
                break;
            default:
                super.handleCommMessage(msg);
                break;
        }
    }

    @Override
    protected void onCommReady() {
        if (commService == null) return;

        // The date dialog opens on today's date.
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog =
                new DatePickerDialog
                        (getContext(), new LogsDateSetListener(this), year, month, day);

        // Only when the service is not locked: locks it and requests a default load of
        // alarm and user logs for one day.
        if (!commService.isLocked()) {
            commService.setLocked(true);
            commService.setLogFilter(true, true, false, 1);
        }
        // The fragment listens for the number picker's value changes, which arrive in
        // onValueChange.
        final NumberPickerDialog numberPicker = new NumberPickerDialog();
        numberPicker.setListener(this);

        // LogMenuListener gets the two pickers so the bottom navigation can open them.
        bottomNavigation.setOnNavigationItemSelectedListener
                (new LogMenuListener(this, numberPicker, datePickerDialog));

        // The local flags and day count are read after the lock check, so they include the default
        // filter when it was just set.
        showAlarmLogs = commService.showsAlarmLogs();
        showUserLogs = commService.showsUserLogs();
        showServiceLogs = commService.showsServiceLogs();
        logDays = commService.getRetentionDays();

        setHasOptionsMenu(true);
        updateMenuTitles();
        // Registers the fragment's handler with the service; onServiceUnbinding removes it again.
        commService.addHandler(handler);
        // Loads the logs with the filter just read.
        reloadLogs();
    }

    @Override
    protected void onServiceUnbinding() {
        if (commService != null) {
            commService.removeHandler(handler);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Restores the search text that onSaveInstanceState saved under "search".
        if (savedInstanceState != null) {
            searchQuery = savedInstanceState.getString("search");
        }

        // The adapter wraps logEntries directly, so refreshView's in-place changes show after
        // notifyDataSetChanged.
        logAdapter = new LogAdapter(this, getContext(), LayoutIds.log_view_item, logEntries);
        setListAdapter(logAdapter);
        getListView().setChoiceMode(ListView.CHOICE_MODE_NONE);
        // The navigation view is found by the name "navigation"; updateMenuTitles and onCommReady
        // both use it.
        bottomNavigation = (BottomNavigationView) findViewByName("navigation");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        controlActivity.getSupportActionBar().setTitle(StringResources.menu_title_logs);

        optionsMenu = menu;
        inflater.inflate(MenuIds.log_options, menu);
        prepareOptionsMenu(menu);

        super.onCreateOptionsMenu(menu, inflater);
        // Checkboxes are synced only after the menu is inflated and optionsMenu is stored.
        updateMenuChecks();
        MenuItem searchItem = menu.findItem(ViewIds.action_search);

        SearchManager searchManager =
                (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);

        if (searchItem != null) {
            searchView = (SearchView) searchItem.getActionView();
        }

        if (searchView != null) {
            searchView.setSearchableInfo(
                    searchManager.getSearchableInfo(getActivity().getComponentName()));

            queryListener = new SearchQueryListener(this);
            searchView.setOnQueryTextListener(queryListener);
            // A non-empty saved query reopens the search box and sets that query again with submit
            // set to true.
            if (searchQuery != null && !searchQuery.isEmpty()) {
                searchView.setIconified(false);
                searchItem.expandActionView();
                searchView.setQuery(searchQuery, true);
                searchView.requestFocusFromTouch();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is looked up by name in the package named by the session's package name; an
        // unknown name gives id 0.
        int layoutId = getResources().getIdentifier("logs", "layout", AppSession.getInstance().getPackageName());
        return inflater.inflate(layoutId, container, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The alarm action opens the menu fragment in the content container and ends handling
        // here.
        if (item.getItemId() == ViewIds.action_alarm) {
            AppSession.getInstance().getMainController().showMenuFragment(
                    getActivity().getSupportFragmentManager(), getIdResource("content"), 0);
            return true;
        }

        int id = item.getItemId();

        // Android does not toggle checkable menu items itself, so the check mark is flipped here
        // before its new state is read.
        if (item.isChecked()) {
            item.setChecked(false);
        }
        else {
            item.setChecked(true);
        }

        // Only the three log checkboxes change a flag; any other item goes to the base class.
        if (id == ViewIds.log_show_alarm) {
            showAlarmLogs = item.isChecked();
        }
        else if (id == ViewIds.log_show_user) {
            showUserLogs = item.isChecked();
        }
        else if (id == ViewIds.log_show_service) {
            showServiceLogs = item.isChecked();
        }
        else {
            return super.onOptionsItemSelected(item);
        }

        // Any checkbox change reloads the logs with the new filter.
        reloadLogs();

        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // handle search query
        if (searchView != null) {
            // The current text is saved even when empty, and onCreateOptionsMenu restores only a
            // non-empty one.
            searchQuery = searchView.getQuery().toString();
            outState.putString("search", searchQuery);
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // The day count is read from the picker, then the titles are updated and the logs reloaded
        // with it.
        logDays = picker.getValue();
        updateMenuTitles();
        reloadLogs();
    }
}
