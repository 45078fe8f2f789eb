/*
 * Lists sensors from the comm service in a searchable list. Once the comm connection is ready it
 * registers the fragment's handler, requests sensors and shows a spinner; a message with arg1 98
 * hides the spinner and fills the list. The fragment's sensors list is the same object the adapter
 * shows, so filling it and calling notifyDataSetChanged updates the rows. The search query
 * survives recreation through the saved state and is put back into the SearchView when the options
 * menu is built.
 */
package app.login;

import android.app.SearchManager;
import android.content.Context;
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

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import app.settings.Observation;

public class SensorListFragment extends com.mirazo.shared.CommFragment {
    /**
     * Shared with the adapter; filled once from the service's sensor map and sorted, so its
     * elements must be mutually comparable.
     */
    private ArrayList sensors;
    SensorAdapter adapter;
    private SearchView.OnQueryTextListener queryListener;
    private String searchQuery;
    private SearchView searchView=null;
    public SensorListFragment() {
        this.sensors=new ArrayList();
    }

    @Override
    protected void handleCommMessage(Message msg) {
        switch(msg.arg1) {
            // Code 30 is consumed here without any action, so the base class never sees it.
            case 30:
                break;
            case 98:
                hideSpinner();
                updateSensors((Observation) msg.obj);
                break;
            default:
                super.handleCommMessage(msg);
        }
    }

    @Override
    protected void onCommReady() {
        if(commService!=null) {
            commService.addHandler(handler);
            commService.requestSensors(0,32000);
            showSpinner();
        }
    }

    @Override
    protected void onServiceUnbinding() {
        if(commService!=null)
            commService.removeHandler(handler);
    }

    protected void updateSensors(Observation obs) {
        // Only the first update fills and sorts the list and turns on the options menu; later
        // updates just redraw the rows. The adapter is created in onActivityCreated and must exist
        // before this runs.
        if(sensors.size()==0) {
            Collection values = commService.getSensorMap().values();
            sensors.addAll(values);
            Collections.sort(sensors);
            setHasOptionsMenu(true);
            getActivity().invalidateOptionsMenu();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A query saved by onSaveInstanceState is restored here and applied later in
        // onCreateOptionsMenu.
        if (savedInstanceState != null) {
            searchQuery = savedInstanceState.getString("search");
        }
        // The adapter receives the fragment's own sensors list, the same object that updateSensors
        // fills.
        this.setListAdapter(adapter = new SensorAdapter(this, getContext(), LayoutIds.sensor_view_item, sensors));
        getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        getListView().setOnItemClickListener(new SensorItemClickListener(this));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        controlActivity.getSupportActionBar().setTitle(StringResources.title_sensor);
        menuInflater.inflate(MenuIds.sensor_options, menu);
        prepareOptionsMenu(menu);
        super.onCreateOptionsMenu(menu, menuInflater);
        // Get the SearchView and set the searchable configuration
        final MenuItem item = menu.findItem(ViewIds.action_search);
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        if (item != null) {
            searchView = (SearchView) item.getActionView();
        }
        if (searchView != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
            queryListener = new SensorSearchListener(this);
            searchView.setOnQueryTextListener(queryListener);

            // A restored non-empty query reopens the search view and resubmits the query to the
            // listener set above.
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
        int id=getResources().getIdentifier("sensors", "layout", AppSession.getInstance().getPackageName());
        return inflater.inflate(id, container, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId()== ViewIds.action_alarm) {
            // The alarm item shows the menu fragment in the "content" container, passing 0, and
            // consumes the click.
            AppSession.getInstance().getMainController().showMenuFragment(getActivity().getSupportFragmentManager(), getIdResource("content"), 0);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The query is saved only when the search view exists, that is after the options menu has
        // been built.
        if(searchView!=null) {
            searchQuery = searchView.getQuery().toString();
            outState.putString("search", searchQuery);
        }
        super.onSaveInstanceState(outState);
    }
}
