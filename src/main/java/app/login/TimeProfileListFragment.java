/*
 * Lists the time profiles held by the communication service, sorted by their natural order, with a
 * search box that filters them by label. Once the service is ready, the fragment registers its
 * message handler, requests special days and time profiles and shows the spinner; message 115 then
 * hides the spinner and rebuilds the list. The adapter is built over the profiles field, which
 * refreshProfiles refills in place. The search query is kept in the saved instance state and
 * applied again when the menu is created.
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
import android.widget.SearchView;

import app.settings.TimeProfileItem;

import com.mirazo.shared.AccessTimeListActivity;
import com.mirazo.shared.CommFragment;

import java.util.ArrayList;
import java.util.Collections;

// Lists the time profiles with a search filter.
public class TimeProfileListFragment extends CommFragment {
    // time profile list adapter
    TimeProfileAdapter adapter;
    // The last query string entered into the search box
    private String searchQuery;
    // A query event listener.
    private SearchView.OnQueryTextListener searchListener;
    // Holds the list of time profiles
    private ArrayList profiles = new ArrayList();
    // the currently selected time profile.
    TimeProfileItem selectedProfile;

    // stores the search view.
    private SearchView searchView = null;

    private void refreshProfiles() {
        // Without a service the list is left as it was, not cleared.
        if (commService == null) {
            return;
        }
        profiles.clear();
        // Copies the service map's values into the same list object the adapter wraps.
        profiles.addAll(commService.getTimeProfileMap().values());

        // Sorts by the items' natural ordering; there is no other sort mode here.
        Collections.sort(profiles);
        adapter.notifyDataSetChanged();
        // Rebuilds the options menu once data has arrived.
        setHasOptionsMenu(true);
        getActivity().invalidateOptionsMenu();
    }

    @Override
    protected void handleCommMessage(Message msg) {

        switch (msg.arg1) {
            // Message 115 ends the spinner started in onCommReady and reloads the list.
            case 115:
                hideSpinner();
                refreshProfiles();
                break;
            default:
                super.handleCommMessage(msg);
                break;
        }

    }

    @Override
    protected void onCommReady() {
        if (commService != null) {
            commService.addHandler(handler);
            // Both requests are sent on every service connection, and the spinner stays up until
            // message 115 arrives.
            commService.requestSpecialDays();
            commService.requestTimeProfiles();
            showSpinner();
        }
    }

    @Override
    protected void onServiceUnbinding() {
        if (commService != null) {
            // Undoes the registration made in onCommReady.
            commService.removeHandler(handler);
        }
    }

    /**
     * selectedProfile is expected to be set before this is called, since its index is read without
     * a check.
     */
    public void openProfileEditor() {
        if (commService == null)
            return;
        Bundle b = new Bundle();

        b.putInt("ResultAction", 27);
        b.putInt("TimeProfileID", selectedProfile.index);
        // The special day id is fixed at -1, so only the time profile id selects what is edited.
        b.putInt("SpecialDayID", -1);
        Intent accessIntent = new Intent(getContext(), AccessTimeListActivity.class);
        accessIntent.putExtras(b);
        startActivityForResult(accessIntent, 0);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            searchQuery = savedInstanceState.getString("search");

        }
        // The adapter wraps the profiles field itself, which refreshProfiles later refills.
        adapter = new TimeProfileAdapter(this, getContext(), LayoutIds.timeprofile_view_item, profiles);
        setListAdapter(adapter);
        getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // Row clicks go to a listener that is given this fragment.
        getListView().setOnItemClickListener(new ListItemClickListener(this));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {


        controlActivity.getSupportActionBar().setTitle(StringResources.menu_title_timeProfiles);

        inflater.inflate(MenuIds.timeprofile_options, menu);

        prepareOptionsMenu(menu);

        super.onCreateOptionsMenu(menu, inflater);

        MenuItem searchItem = menu.findItem(ViewIds.action_search);

        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);

        if (searchItem != null) {
            searchView = (SearchView) searchItem.getActionView();
        }
        if (searchView != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));

            searchListener = new TimeProfileSearchListener(this);
            searchView.setOnQueryTextListener(searchListener);
            // A restored non-empty query expands the search view and submits it again through the
            // listener set just above.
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
        // The layout is looked up by name in the package named by the session's package name.
        int layoutId = getResources().getIdentifier("timeprofiles", "layout", AppSession.getInstance().getPackageName());
        return inflater.inflate(layoutId, container, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Shows the menu fragment in the container whose id is looked up by the name content.
        if (item.getItemId() == ViewIds.action_alarm) {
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

        // The query is saved only when the search view was created, so it is not kept if the menu
        // never appeared.
        if (searchView != null) {
            searchQuery = searchView.getQuery().toString();
            outState.putString("search", searchQuery);
        }
        super.onSaveInstanceState(outState);
    }

}
