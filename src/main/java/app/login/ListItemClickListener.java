/*
 * When a list row is tapped, stores that row's time profile from the owning fragment's adapter as
 * the selected profile, then opens the profile editor.
 */
package app.login;

import android.view.View;
import android.widget.AdapterView;

import app.settings.TimeProfileItem;

class ListItemClickListener implements AdapterView.OnItemClickListener
{

    final TimeProfileListFragment owner;

    ListItemClickListener(TimeProfileListFragment instance)
    {
        owner = instance;
    }


    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        // The selection is stored before openProfileEditor is called, so it is already in place
        // when the editor opens.
        owner.selectedProfile = ((TimeProfileItem)owner.getListAdapter().getItem(position));
        owner.openProfileEditor();
    }
}
