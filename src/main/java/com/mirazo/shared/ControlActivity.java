/*
 * Main screen after login. It fills a navigation drawer with the main controller's menu titles and
 * shows the selected system's name, tag and status text. The first time the service is ready, it
 * picks a starting menu entry. Child activities report back through a ResultAction extra that
 * onActivityResult stores and onResume turns into finishing this activity with its own
 * ResultAction: 0 for the launcher, 1 for logged out, 2 for system selection. The initialized flag
 * is kept across recreation under INIT_KEY, so the starting entry is picked only once.
 */
package com.mirazo.shared;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.login.AppSession;
import app.login.StringResources;
import app.settings.SystemData;
import com.mirazo.shared.Communication.CommService;

/**
 * The ControlActivity is the main activity after users have logged in to the selected system.
 * It offers access to the features through the sidebar menu.
 */


public class ControlActivity extends BaseCommActivity
{
    CharSequence title;
    CharSequence defaultTitle;
    private DrawerLayout drawerLayout;
    private ListView navList;
    private ActionBarDrawerToggle drawerToggle;
    /**
     * Both buttons of the logout dialog are given this same listener.
     */
    DialogInterface.OnClickListener logoutListener =  new ControlConfirmClickListener(this);
    private String systemId;
    private String userCode;
    /**
     * Holds the ResultAction of the last successful child result; -1 means none has arrived yet.
     * onResume acts on it.
     */
    private int childResultAction = -1;

    /**
     * ResultAction 0 sends the caller back to the launcher.
     */
    private void returnToLauncher()
    {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("ResultAction", 0);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    /**
     * Looks up the drawer layout again, disconnects the comm service with toConfig passed on when
     * a service is bound, then finishes through returnLoggedOut. toConfig is true from the logout
     * menu entry and false from logoutLocally.
     */
    final void logout(boolean toConfig)
    {
        this.drawerLayout = (DrawerLayout) this.findViewByName("drawer_layout");

        if (this.drawerLayout.isDrawerOpen(GravityCompat.START))
        {
            this.drawerLayout.closeDrawer(GravityCompat.START);
        }

        rpc.Logger.log("Logout", "Disconnect");

        // With no bound service the disconnect is skipped, but the activity still finishes as
        // logged out.
        if (this.commService != null)
        {
            this.commService.closeCommunication(toConfig);
        }

        this.returnLoggedOut();
    }

    /**
     * position indexes both menuEntries and navList. The value stored at that position, not the
     * position itself, decides whether the entry logs out.
     */
    final void selectMenuItem(int position)
    {
        // Entry 11 is the logout entry; every other entry shows its page
        if (((Integer) AppSession.getInstance().getMainController().menuIds.get(position)).intValue() != 11)
        {
            AppSession.getInstance().getMainController().showMenuFragment(this.getSupportFragmentManager(), getViewId("content"), position);
        }
        else
        {
            this.logout(true);
        }

        // The row is marked as checked even when logout has already finished the activity.
        navList.setItemChecked(position, true);
        drawerLayout.closeDrawers();
    }

    /**
     * The caller gets ResultAction 1, a system id and LogoutManually set to true. When no child
     * result supplied an id, the main controller's selected system id is used.
     */
    private void returnLoggedOut()
    {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("ResultAction", 1);

        if (this.systemId == null)
        {
            this.systemId = AppSession.getInstance().getMainController().getSelectedSystemId();
        }

        returnIntent.putExtra("SystemID", this.systemId);
        returnIntent.putExtra("LogoutManually", true);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    private void confirmLogout()
    {
        AlertDialog.Builder dlg = new AlertDialog.Builder(this);
        dlg.setTitle(StringResources.menu_title_logout);
        // Yes and No both go to logoutListener, so nothing happens until that listener acts on the
        // choice.
        dlg.setPositiveButton(StringResources.button_title_yes, this.logoutListener).setNegativeButton(StringResources.button_title_no, this.logoutListener).show();
    }

    /**
     * ResultAction 2 sends the caller back to system selection.
     */
    private void returnToSystemSelection()
    {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("ResultAction", 2);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    /**
     * Logs out without the flag that the logout menu entry passes on.
     */
    public void logoutLocally()
    {
        logout(false);
    }

    /**
     * Selects the initial menu entry once, as long as the communication service is available.
     */
    protected void onServiceReady()
    {
        // The starting position is 0 when the service has pending items, otherwise 2 when
        // entryCount is above zero and hasEntries is true, and otherwise 1. For example, no
        // pending items with stored entries selects position 2. initialized is set even when
        // commService is null, so in that case no entry is selected later.
        if (!this.initialized)
        {
            this.initialized = true;

            if (this.commService != null)
            {
                int position = 1;

                if (this.commService.getAlarmCount() > 0)
                {
                    position = 0;
                }
                else if ((AppSession.getInstance().getMainController().floorCount > 0) &&
                        AppSession.getInstance().getMainController()
                                .isShowMapsFirst())
                {
                    position = 2;
                }

                this.selectMenuItem(position);
            }
        }
    }

    /**
     * Stores the result of a child activity; it is acted on in onResume.
     *
     * @param requestCode The requestCode we set when creating the activity.
     * @param resultCode  The resultcode setted by the child activitys.
     * @param data        The Intent with the extras set by the child activitys.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK result is stored for onResume. Any other code, including a cancel,
        // finishes at once back to the launcher.
        if (resultCode == RESULT_OK)
        {
            this.childResultAction = data.getIntExtra("ResultAction", 0);
            this.systemId = data.getStringExtra("SystemID");
            this.userCode = data.getStringExtra("UserCode");
        }
        else
        {
            this.returnToLauncher();
        }
    }

    /**
     * onBackPressed is overridden to get a confirmation if logout is intended.
     */
    public void onBackPressed()
    {
        this.confirmLogout();
    }

    public void onConfigurationChanged(Configuration newconfig)
    {
        super.onConfigurationChanged(newconfig);
        drawerToggle.onConfigurationChanged(newconfig);
    }

    /**
     * Sets up the drawer menu and shows the data of the selected system.
     *
     * @param savedInstanceState The Bundle with the savedInstanceState.
     */

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null)
        {
            // Restoring the flag keeps a recreated activity from selecting the starting entry
            // again.
            this.initialized = savedInstanceState.getBoolean("INIT_KEY");
        }

        // Registers this activity on the shared controller as the current one.
        AppSession.getInstance().getMainController().activity = this;

        try
        {
            setContentView(getLayoutId("control"));
        }
        catch (Exception e)
        {
        }

        setupToolbar(true);

        try
        {
            this.getSupportActionBar().setTitle("");
        }
        catch (Exception e)
        {
        }

        // Both title fields start from the activity's title.
        this.defaultTitle = this.title = this.getTitle();
        this.drawerLayout = (DrawerLayout) this.findViewByName("drawer_layout");
        this.navList = (ListView) this.findViewByName("nav_list");
        this.navList.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, AppSession.getInstance().getMainController().buildMenuTitles()));
        this.navList.setOnItemClickListener(new ControlItemClickListener(this));
        drawerToggle = new ControlDrawerToggle(this, this, drawerLayout, this.getToolbar(), StringResources.drawer_open, StringResources.drawer_close);

        this.drawerLayout.addDrawerListener(this.drawerToggle);

        this.drawerToggle.syncState();

        // This is a local variable, so the systemId field is not set here; returnLoggedOut falls
        // back to the same controller value when the field is null.
        String systemId = AppSession.getInstance().getMainController().getSelectedSystemId();
        SystemData sys = AppSession.getInstance().getMainController().loadSavedConfig(context, systemId);

        ((TextView) findViewByName("textViewSystem1")).setText(sys.name);
        ((TextView) findViewByName("textViewSystem2")).setText(sys.tag);
        TextView sysView = (TextView) this.findViewByName("textViewSystem3");

        String versionLabel = AppSession.getInstance().getMainController().getVersionLabel();

        if (AppSession.getInstance().getCommunicationHelper().rasActive)
        {
            String rasId = AppSession.getInstance().getCommunicationHelper().getRasId();
            // Shows only the last six characters of the RAS id, so "ABCDEFGH12" is shown as
            // "EFGH12".
            sysView.setText(versionLabel + "  RAS: " + rasId.substring(rasId.length() - 6));
        }
        else
        {
            sysView.setText(versionLabel);
        }
    }

    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater();
        return super.onCreateOptionsMenu(menu);
    }

    protected void onDestroy()
    {
        super.onDestroy();
    }

    protected void onPause()
    {
        super.onPause();
    }

    /**
     * Synchronises the drawer toggle with the drawer state.
     * @param savedInstanceState The Bundle with the savedInstanceState.
     */
    protected void onPostCreate(Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);
        drawerToggle.syncState();
    }

    public boolean onPrepareOptionsMenu(Menu menu)
    {

        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Restores only the initialisation flag.
     * @param savedInstanceState The Bundle with the savedInstanceState.
     */
    public void onRestoreInstanceState(Bundle savedInstanceState)
    {
        this.initialized = savedInstanceState.getBoolean("INIT_KEY");
    }

    /**
     * OnResume checks the resultAction received from the child activities and
     * prepares the destination activity to return to.
     */
    protected void onResume()
    {
        // The values are checked before super.onResume. Both 1 and 16 return as logged out, and
        // any other value, including the initial -1, keeps the activity running.
        if (this.childResultAction == 0)
        {
            this.returnToLauncher();
        }

        if (this.childResultAction == 16)
        {
            this.returnLoggedOut();
        }

        if (this.childResultAction == 2)
        {
            this.returnToSystemSelection();
        }

        if (this.childResultAction == 1)
        {
            this.returnLoggedOut();
        }

        super.onResume();
    }

    public void onSaveInstanceState(Bundle savedInstanceState)
    {
        // The flag is written before super so that onCreate and onRestoreInstanceState can read it
        // back under INIT_KEY.
        savedInstanceState.putBoolean("INIT_KEY", this.initialized);
        super.onSaveInstanceState(savedInstanceState);
    }
}
