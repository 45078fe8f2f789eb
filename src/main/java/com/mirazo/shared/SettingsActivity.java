/*
 * System list: shows every stored panel connection. A tap returns ResultAction 1 with the
 * system's id so the caller opens its login; a long press opens the edit/delete menu; the add
 * button opens an empty configuration. The comm service is bound only so that message 1013 (a
 * push changed a badge count) refreshes the list. Back returns ResultAction 0, which ends the app.
 */
package com.mirazo.shared;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import app.login.AppSession;
import app.login.MenuIds;
import app.login.StringResources;
import app.login.ViewIds;
import app.settings.SettingsManager;
import app.settings.SystemData;
import com.mirazo.shared.Communication.CommService;

import java.util.ArrayList;
import java.util.Collections;

public class SettingsActivity extends AppCompatActivity
{
	Context context;
	CommService commService;
	final Handler handler;
	/**
	 * The system last tapped or long-pressed; the context menu acts on it.
	 */
	SystemData selectedSystem;
	private final ServiceConnection serviceConnection;
	private boolean bound;
	private ListView listView;

	public SettingsActivity()
	{
		this.handler = new ListHandler(this);
		this.serviceConnection = new ListServiceConnection(this);
	}

	private int getResourceId(String name, String type)
	{
		return getResources().getIdentifier(name, type, AppSession.getInstance().getPackageName());
	}

	public ListAdapter getListAdapter()
	{
		return listView.getAdapter();
	}

	/**
	 * Reloads the stored systems, sorted by name; ids without a stored entry are left out.
	 */
	void refreshSystems()
	{
		SettingsManager settings = AppSession.getInstance().getMainController();
		ArrayList systems = new ArrayList();
		for (String systemId : settings.loadConfigList())
		{
			SystemData system = settings.loadSavedConfig(context, systemId);
			if (system != null)
			{
				systems.add(system);
			}
		}
		Collections.sort(systems);
		listView.setAdapter(new SystemAdapter(this, context, getResourceId("system_view_item", "layout"), systems));
	}

	void showSystemMenu(SystemData system)
	{
		openContextMenu(listView);
	}

	private void openConfiguration(String systemId)
	{
		Intent intent = new Intent(context, ConfigurationActivity.class);
		intent.putExtra("SystemID", systemId);
		startActivityForResult(intent, 0);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(getResourceId("systems", "layout"));
		setTitle(StringResources.title_systems);

		listView = (ListView) findViewById(getResourceId("list_view", "id"));
		listView.setOnItemClickListener(new ItemClickListener(this));
		listView.setOnItemLongClickListener(new ItemLongClickListener(this));
		registerForContextMenu(listView);
		findViewById(getResourceId("fab", "id")).setOnClickListener(new OpenConfigurationClickListener(this));
		refreshSystems();

		// Flag 1 is BIND_AUTO_CREATE.
		bound = bindService(new Intent(this, CommService.class), serviceConnection, Context.BIND_AUTO_CREATE);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		if (bound)
		{
			if (commService != null)
			{
				commService.removeHandler(handler);
			}
			unbindService(serviceConnection);
			bound = false;
		}
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
	{
		super.onCreateContextMenu(menu, v, menuInfo);
		getMenuInflater().inflate(MenuIds.system_context_menu, menu);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item)
	{
		if (item.getItemId() == ViewIds.menu_item_edit)
		{
			openConfiguration(selectedSystem.title);
			return true;
		}
		if (item.getItemId() == ViewIds.menu_item_delete)
		{
			AppSession.getInstance().getMainController().removeConfig(selectedSystem);
			refreshSystems();
			return true;
		}
		return super.onContextItemSelected(item);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(MenuIds.system_options, menu);
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * The share and import items open the screen that hands stored systems on as text or, with
	 * ImportData, imports such a text.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (item.getItemId() == ViewIds.btn_shareData || item.getItemId() == ViewIds.btn_importData)
		{
			startActivityForResult(new Intent(context, ShareDataActivity.class).putExtra("ImportData", item.getItemId() == ViewIds.btn_importData), 0);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Whatever the configuration or share screen did, the stored systems may have changed.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		refreshSystems();
	}

	@Override
	public void onBackPressed()
	{
		Intent data = new Intent();
		data.putExtra("ResultAction", 0);
		setResult(RESULT_OK, data);
		finish();
	}
}
