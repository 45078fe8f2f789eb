/*
 * Shows the cameras from the session's schedule store as a sorted list that can be searched. When
 * the communication service becomes ready, the fragment registers its message handler, sets up
 * item clicks and fills the list. It fills the list again on every resume, and it removes the
 * handler when the service unbinds. The search text is kept in the saved state bundle and put back
 * into the SearchView when the options menu is built again.
 */
package com.mirazo.shared;

import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SearchView;

import com.mirazo.shared.Communication.CommService;

import java.util.ArrayList;
import java.util.Collections;

import app.login.AppSession;
import app.login.LayoutIds;
import app.login.MenuIds;
import app.login.StringResources;
import app.login.ViewIds;

public class CameraListFragment extends CommFragment {

    private SearchView searchView = null;
    private String searchQuery;
    private SearchView.OnQueryTextListener queryListener;

    CameraAdapter adapter;

    /**
     * The adapter is given this same list object, so it is refilled in place and never replaced; a
     * new list would not be seen by the adapter.
     */
    private ArrayList cameras = new ArrayList();

    /**
     * Does nothing until the service is bound, and needs the adapter from onActivityCreated to
     * exist. It swaps in the current schedule store values and redraws the list.
     */
    private synchronized void loadCameras()
    {
        if (commService == null)
            return;

        cameras.clear();
        cameras.addAll(AppSession.getInstance().getScheduleStore().keysE.values());

        // Uses the elements' natural ordering, so the stored values must be Comparable.
        Collections.sort(cameras);
        adapter.notifyDataSetChanged();

        // The options menu is only enabled after a load. Invalidating it makes the system call
        // onCreateOptionsMenu again; getActivity returns null while the fragment is detached.
        setHasOptionsMenu(true);
        if (getActivity() != null) getActivity().invalidateOptionsMenu();
    }

    @Override
    protected void onResumeWithService()
    {
        loadCameras();
    }

    @Override
    protected void onCommReady()
    {
        if (commService != null) {
            commService.addHandler(handler);
            getListView().setOnItemClickListener(new VideoItemClickListener(this));

            loadCameras();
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

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        if (savedInstanceState != null)
        {
            searchQuery = savedInstanceState.getString("search");
        }

        adapter = new CameraAdapter(this, getContext(), LayoutIds.camera_view_item, cameras);

        setListAdapter(adapter);
        getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout is looked up by its name "cameras" at runtime in the session's package
        // instead of through a compile-time id.
        return inflater.inflate(getResources().getIdentifier("cameras", "layout", AppSession.getInstance().getPackageName()), container, false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        controlActivity.getSupportActionBar().setTitle(StringResources.menu_title_cameras);

        inflater.inflate(MenuIds.camera_options, menu);

        super.onCreateOptionsMenu(menu, inflater);

        prepareOptionsMenu(menu);

        MenuItem searchItem = menu.findItem(ViewIds.action_search);

        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);

        if (searchItem != null) {
            searchView = (SearchView) searchItem.getActionView();
        }
        if (searchView != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
            searchView.setIconifiedByDefault(true);
            searchView.setFocusable(true);

            queryListener = new CameraSearchListener(this);
            searchView.setOnQueryTextListener(queryListener);

            // A restored non-empty query opens the search view, fills it back in and submits it
            // again, so the list is filtered as it was before recreation.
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
            // Reads the text currently in the view, so the saved value is whatever was typed, even
            // if it was never submitted.
            searchQuery = searchView.getQuery().toString();
            savedInstanceState.putString("search", searchQuery);
        }

        super.onSaveInstanceState(savedInstanceState);
    }
}
