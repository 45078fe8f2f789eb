/*
 * Builds the bottom navigation menu for the current input and turns menu taps into bypass commands
 * on the communication service. updateMenu clears the menu and adds either an item with id 1 or
 * one with id 2, depending on whether the session's state is deactivated. onNavigationItemSelected
 * maps those same ids to bypassInput calls for the state's index.
 */
package app.login;

import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Main Navigation Handler
 *
 */
public class BottomMenuHandler implements com.google.android.material.bottomnavigation.BottomNavigationView.OnNavigationItemSelectedListener
{

    private BottomNavigationView navigationView;
    private CommServiceProvider host;
    private InputHost session;

    /**
     * Initialize navigation menu
     *
     * @param newNavigation - navigation view
     * @param newHost       - communication host
     * @param newSession    - current session information
     */
    public BottomMenuHandler(BottomNavigationView newNavigation, CommServiceProvider newHost, InputHost newSession)
    {
        this.navigationView = newNavigation;
        this.host = newHost;
        this.session = newSession;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item)
    {
        // Without a service the tap is refused, and returning false leaves the item unselected.
        if (this.host.getCommService() == null) return false;

        switch (item.getItemId())
        {
            case 1:
                // Id 1 is the activate item, added when the state is deactivated. It sends false
                // as the second argument, while id 2 sends true.
                this.host.getCommService().bypassInput(this.session.getState().index, false, true);
                return true;
            case 2:
                this.host.getCommService().bypassInput(this.session.getState().index, true, true);
                return true;
        }

        return false;
    }

    /**
     * Update Navigation Menu
     */
    public void updateMenu()
    {
        // Cleared first, so repeated calls never stack items.
        this.navigationView.getMenu().clear();

        MenuItem lActivateItem = null;

        // The item is added only when there is a state and the controller's feature set has code
        // 16. Otherwise the menu stays empty.
        if ((this.session.getState() != null) && (AppSession.getInstance().getMainController().featureSet.hasCode(16)))
        {
            if (this.session.getState().deactivated)
                lActivateItem = this.navigationView.getMenu().add(0, 1, 0, this.session.getDialogHost().getString(StringResources.button_title_activate));
            else
                lActivateItem = this.navigationView.getMenu().add(0, 2, 0, this.session.getDialogHost().getString(StringResources.button_title_deactivate));
            lActivateItem.setIcon(DrawableIds.icon_switch).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }

    }
}
