/*
 * Shows the comm service's special day entries in a sorted, searchable list. Once the comm link is
 * ready, it registers its handler, requests the special days and shows a spinner. A reply with
 * arg1 113 copies the map values into the shared item list, sorts them, refreshes the adapter and
 * reapplies the current search filter. The search text survives recreation through the saved state
 * and is restored when the options menu is built. Setting pendingRefresh makes the next resume
 * fetch the list again, and the handler is removed when the service unbinds.
 */
package app.login;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SearchView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mirazo.shared.CommFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public class SpecialDaysFragment extends CommFragment {
    /**
     * Shared with the adapter created in onActivityCreated, so refreshList edits it in place
     * instead of replacing it; Collections.sort needs the entries to be mutually Comparable.
     */
    private ArrayList items = new ArrayList<>();
    SpecialDayListAdapter adapter;
    int position;

    private FloatingActionButton fab;
    private SearchView searchView = null;
    private String searchQuery;
    private SearchView.OnQueryTextListener queryListener;

    // When set, the list is reloaded on the next resume.
    boolean pendingRefresh = false;

    private void refreshList() {
        if (commService == null)
            return;
        // Locked on the list itself while it is emptied, refilled from the special day map and
        // sorted.
        synchronized (items) {
            items.clear();
            Collection values = commService.getSpecialDayMap().values();
            items.addAll(values);
            Collections.sort(items);
        }
        adapter.notifyDataSetChanged();
        // The shown list is filtered again, so an active search shows the refreshed entries.
        adapter.getFilter().filter(searchView != null ? searchView.getQuery() : null);

        // Recreating the options menu reruns onCreateOptionsMenu, which sets up the add button and
        // the search view.
        setHasOptionsMenu(true);
        getActivity().invalidateOptionsMenu();
    }

    @Override
    protected void handleCommMessage(Message msg) {
        // Code 30 is ignored, 113 marks the special day reply and triggers the reload, and
        // anything else goes to the base class.
        switch (msg.arg1) {
            case 30:
                break;
            case 113:
                hideSpinner();
                refreshList();
                hideSpinner();
                break;
            default:
                super.handleCommMessage(msg);
        }
    }

    @Override
    protected void onCommReady() {
        if (commService != null) {
            commService.addHandler(handler);
            commService.requestSpecialDays();
            showSpinner(); // Show progress while fetching data
        }
    }

    @Override
    protected void onServiceUnbinding() {
        if (commService != null) {
            commService.removeHandler(handler);
        }
    }

    @Override
    public void onResume() {
        // The flag is cleared before the request, so one resume triggers at most one reload.
        if (pendingRefresh) {
            pendingRefresh = false;
            if (commService != null) {
                commService.requestSpecialDays();
                showSpinner();
            }
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Restores the search text saved in onSaveInstanceState; onCreateOptionsMenu applies it to
        // the search view.
        if (savedInstanceState != null) {
            searchQuery = savedInstanceState.getString("search");
        }
        // refreshList and onCreateOptionsMenu rely on the adapter and fab set up here.
        adapter = new SpecialDayListAdapter(this, getContext(), LayoutIds.specialday_view_item, items);
        setListAdapter(adapter);
        getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        getListView().setOnItemClickListener(new SpecialDayItemClickListener(this));
        fab = ((FloatingActionButton) findViewByName("fab"));
        fab.setOnClickListener(new AddSpecialDayClickListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreateOptionsMenu(android.view.Menu menu, android.view.MenuInflater inflater) {
        controlActivity.getSupportActionBar().setTitle(StringResources.title_specialday);
        inflater.inflate(MenuIds.specialday_options, menu);
        prepareOptionsMenu(menu);
        super.onCreateOptionsMenu(menu, inflater);
        // The add button is enabled only while feature 37 is enabled on the main controller.
        if (AppSession.getInstance().getMainController().isFeatureEnabled(37))
            fab.setEnabled(true);
        else
            fab.setEnabled(false);
        MenuItem item = menu.findItem(ViewIds.action_search);
        SearchManager searchManager =
                (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        if (item != null) {
            searchView = (SearchView) item.getActionView();
        }
        if (searchView != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
            queryListener = new SpecialDayQueryTextListener(this);
            searchView.setOnQueryTextListener(queryListener);
            // A restored query expands the search view and is resubmitted, since the second
            // argument of setQuery submits it.
            if (searchQuery != null && !searchQuery.isEmpty()) {
                searchView.setIconified(false);
                item.expandActionView();
                searchView.setQuery(searchQuery, true);
                searchView.requestFocusFromTouch();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is looked up by name in the package given by the session's package name; an
        // unmatched name yields 0 and inflation fails.
        return inflater.inflate(getResources().getIdentifier("specialdays", "layout", AppSession.getInstance().getPackageName()), container, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The alarm action swaps in the main menu fragment in the container named content; other
        // items go to the base class.
        if (itemId == ViewIds.action_alarm) {
            AppSession.getInstance().getMainController().showMenuFragment(
                    getActivity().getSupportFragmentManager(),
                    getIdResource("content"),
                    0);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (searchView != null) {
            // The query is saved only while a search view exists.
            searchQuery = searchView.getQuery().toString();
            outState.putString("search", searchQuery);
        }
        super.onSaveInstanceState(outState);
    }
}
