/*
 * Lists the users held in the server store's cache, sorted, with search, an add button and editing
 * on click, each limited by feature codes. Once the service is ready, it registers the handler,
 * shows a spinner and requests profiles and users. Later service messages, read from arg1, decide
 * what happens next: 1011 reloads the list, 56 also restarts a one-second refresh timer, 90 is
 * ignored, and anything else goes to the base class. Creating or editing a user opens
 * UserEditActivity with a bundle whose "UserID" is -1 or the selected entry's rank. The alarm menu
 * item is shown only while the alarm store holds alarms.
 */
package com.mirazo.shared;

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
import android.widget.SearchView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mirazo.shared.Communication.CommService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Timer;

import app.login.AppSession;
import app.login.LayoutIds;
import app.login.MenuIds;
import app.login.StringResources;
import app.login.ViewIds;
import app.settings.ConfigRecord;
import app.settings.SortItem;

public class UserListFragment extends CommFragment {

    /**
     * Stays null until onCreateOptionsMenu runs with a bound service; the alarm visibility methods
     * do nothing until then.
     */
    private MenuItem alarmItem2;
    private SearchView searchView = null;
    private String searchQuery;

    private Timer refreshTimer;

    UserAdapter adapter;
    /**
     * The adapter is given this same list, so loadUsers refills it in place.
     */
    private ArrayList users = new ArrayList();

    private FloatingActionButton fab;

    private SearchView.OnQueryTextListener queryListener;

    @Override
    protected void handleCommMessage(Message msg)
    {
        switch (msg.arg1)
        {
            // 1006 logs out automatically and is then also handled by the base class.
            case 1006:
                onAutoLogout();
                super.handleCommMessage(msg);
                break;

            case 56:
                restartTimer();
                // falls through: the user list is reloaded as well

            case 1011:
                loadUsers();
                break;
            // The message is consumed here and deliberately not passed to the base class.
            case 90:
                break;
            default:
                super.handleCommMessage(msg);
        }
    }

    /**
     * A java.util.Timer cannot schedule again once it has been cancelled, so a new one is made
     * each time. It runs one task after 1000 ms; repeated 56 messages keep pushing that run later.
     */
    private void restartTimer()
    {
        cancelTimer();

        refreshTimer = new Timer();
        refreshTimer.schedule(new UserListRefreshTimerTask(this), 1000);
    }

    @Override
    protected void showAlarmMenu()
    {
        if (alarmItem2 == null)
        {
            return;
        }

        alarmItem2.setVisible(true);
    }

    private synchronized void loadUsers() {
        if (commService == null)
            return;

        // Returning here also leaves the spinner showing, because hideSpinner is only reached when
        // there is a cache.
        if (AppSession.getInstance().getServerStore().cache == null)
            return;

        users.clear();

        hideSpinner();

        // Takes a copy of the cache keys, then resolves each one through getEntry; keys that give
        // null are left out of the list.
        Object[] keys = AppSession.getInstance().getServerStore().cache.records.keySet().toArray();

        for(int i = 0; i < keys.length; ++i)
        {
            SortItem user = AppSession.getInstance().getServerStore().getEntry((String)keys[i]);

            if (user != null) {
                users.add(user);
            }
        }

        Collections.sort(users);

        adapter.notifyDataSetChanged();

        setHasOptionsMenu(true);
    }

    @Override
    protected void onPendingRefresh()
    {
    }

    @Override
    protected void onResumeWithService()
    {
        showSpinner();

        // Sends the same requests as onCommReady each time the fragment resumes. The spinner stays
        // until a later 1011 or 56 message leads to loadUsers.
        commService.requestProfiles(0, 32000);
        commService.requestUsers(31000, 31000, true);
    }

    @Override
    protected void onCommReady()
    {
        if (commService != null) {
            commService.addHandler(handler);
            showSpinner();

            commService.requestProfiles(0, 32000);
            commService.requestUsers(31000, 31000, true);

            // the add button is only offered with the right to create users
            if (AppSession.getInstance().getMainController().featureSet.hasCode(21)) {
                fab.show();
            } else {
                fab.hide();
            }
        }
    }

    @Override
    protected void onServiceUnbinding()
    {
        if (commService != null)
        {
            commService.removeHandler(handler);
        }
    }

    /**
     * The field keeps pointing at the cancelled timer; restartTimer replaces it.
     */
    public void cancelTimer() {
        if (refreshTimer != null)
        {
            refreshTimer.cancel();
        }
    }

    @Override
    protected void updateAlarmVisibility(int alarmCount)
    {
        if (alarmItem2 == null)
        {
            return;
        }

        alarmItem2.setVisible(alarmCount > 0);
    }

    public void openNewUser() {
        Bundle args = new Bundle();

        args.putInt("ResultAction", 21);
        args.putInt("UserID", -1);
        startUserEdit(args);
    }

    /**
     * Set by onListItemClick just before editSelectedUser reads it.
     */
    private SortItem selectedUser = null;

    public void editSelectedUser()
    {
        if (commService == null)
            return;

        // The record is keyed by the rank written as a string. String.matches treats the service
        // password as a regular expression that must match all of nameField.
        ConfigRecord personRecord = (ConfigRecord) AppSession.getInstance().getServerStore().cache.records.get(String.valueOf(selectedUser.rank));
        boolean mayEdit = commService.getPassword().matches(personRecord.nameField);

        // own record needs right 44, any record right 20
        mayEdit = AppSession.getInstance().getMainController().featureSet.hasCode(44) && mayEdit;

        // Code 44 allows editing only when the password matched; code 20 allows editing any
        // record. For example, a match without 44 but with 20 still opens the editor, while a
        // match with neither opens nothing.
        if (mayEdit || AppSession.getInstance().getMainController().featureSet.hasCode(20)) {
            Bundle args = new Bundle();

            args.putInt("ResultAction", 21);
            args.putInt("UserID", selectedUser.rank);
            startUserEdit(args);
        }
    }

    public void startUserEdit(Bundle args) {
        Intent intent = new Intent(getContext(), UserEditActivity.class);
        intent.putExtras(args);

        // The request code is 0, and onActivityResult is empty, so the editor's result is ignored.
        startActivityForResult(intent, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        if (savedInstanceState != null)
        {
            searchQuery = savedInstanceState.getString("search");
        }

        adapter = new UserAdapter(this, getContext(), LayoutIds.user_view_item, users);

        setListAdapter(adapter);
        getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        // The button is found by its view name and stays hidden until onCommReady finds feature
        // code 21.
        fab = (FloatingActionButton) findViewByName("fab");

        fab.setOnClickListener(new AddUserClickListener(this));
        fab.hide();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id)
    {
        selectedUser = (SortItem)getListAdapter().getItem(position);

        editSelectedUser();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(getResources().getIdentifier("users", "layout", AppSession.getInstance().getPackageName()), container, false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        if (commService == null)
            return;

        controlActivity.getSupportActionBar().setTitle(StringResources.menu_title_users);

        inflater.inflate(MenuIds.user_options, menu);
        alarmItem2 = menu.findItem(ViewIds.action_alarm);

        // Sets the first visibility from the alarm count; updateAlarmVisibility keeps it current
        // after that.
        if (AppSession.getInstance().getAlarmStore().getCount() > 0)
        {
            alarmItem2.setVisible(true);
        }
        else {
            alarmItem2.setVisible(false);
        }

        super.onCreateOptionsMenu(menu, inflater);

        MenuItem searchItem = menu.findItem(ViewIds.action_search);

        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);

        if (searchItem != null) {
            searchView = (SearchView) searchItem.getActionView();
        }
        if (searchView != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));

            queryListener = new ItemSearchListener(this);
            searchView.setOnQueryTextListener(queryListener);

            // As in the camera list, a non-empty restored query reopens the search and submits it
            // again.
            if (searchQuery != null && !searchQuery.isEmpty())
            {
                searchView.setIconified(false);
                searchItem.expandActionView();
                searchView.setQuery(searchQuery, true);
                searchView.requestFocusFromTouch();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == ViewIds.action_alarm)
        {
            AppSession.getInstance().getMainController().showMenuFragment(getActivity().getSupportFragmentManager(), getIdResource("content"), 0);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState)
    {
        if (searchView != null) {
            searchQuery = searchView.getQuery().toString();
            savedInstanceState.putString("search", searchQuery);
        }

        super.onSaveInstanceState(savedInstanceState);
    }
}
