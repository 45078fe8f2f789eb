/*
 * Looks up the list view and the spinner once each and keeps them in fields, so later calls reuse
 * the cached views.
 */
package app.login;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.mirazo.shared.BaseCommActivity;

// List activity that looks up its list view and progress spinner by name.
public abstract class BaseListActivity extends BaseCommActivity {
    protected ListAdapter listAdapter;
    protected ListView listView;
    private ProgressBar progressBar;

    private ProgressBar getProgressBar() {
        if (progressBar == null) {
            progressBar = (ProgressBar) findViewByName("spinner");
        }
        return progressBar;
    }

    /**
     * Reads the adapter back from the list view, not from the listAdapter field.
     */
    public ListAdapter getListAdapter() {
        return getListView().getAdapter();
    }

    public ListView getListView() {
        if (listView == null) {
            listView = (ListView) findViewByName("list_view");
        }
        return listView;
    }

    protected void hideProgress() {
        // Does nothing when the layout has no view named spinner; the getProgressBar call fills
        // the field that the next line reads.
        if (getProgressBar() != null) {
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Keeps the adapter in the field and installs it on the list view, looking that view up first
     * if needed.
     */
    public void setListAdapter(ListAdapter listAdapter) {
        this.listAdapter = listAdapter;
        getListView().setAdapter(listAdapter);
    }

    protected void showProgress() {
        if (getProgressBar() != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

}
