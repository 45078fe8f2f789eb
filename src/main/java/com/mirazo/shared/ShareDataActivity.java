/*
 * Shares stored system configurations as text, or imports such a text. The list shows the stored
 * systems with a checkbox each (the locked flag marks the checked ones); the bottom bar filters the
 * list by the name typed into the text field. In share mode the save item hands the checked systems
 * on as one SystemData.serialize line each; with the ImportData extra it stores every such line
 * found in the text field as a new system and returns to the system list.
 */
package com.mirazo.shared;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.login.AppSession;
import app.login.BaseListActivity;
import app.login.MenuIds;
import app.login.StringResources;
import app.login.ViewIds;
import app.settings.SettingsManager;
import app.settings.SystemData;

import java.util.ArrayList;
import java.util.Collections;

public class ShareDataActivity extends BaseListActivity
{
	String filterText = "";
	EditText inputField;
	SystemData selected;
	int selectedCount;
	private boolean importData;
	private ArrayList systems = new ArrayList();
	private ArrayList items = new ArrayList();
	private ShareDataAdapter adapter;
	private TextView countView;
	private BottomNavigationView navigation;

	/**
	 * Enter while a filter is set filters again by the typed text.
	 */
	void submitEntry(String filter, String text)
	{
		if (!text.equals(filter))
		{
			applyFilter(text);
		}
	}

	void applyFilter(String text)
	{
		filterText = text;
		navigation.getMenu().findItem(1).setTitle(StringResources.button_title_clear);
		showSystems();
	}

	void clearFilter()
	{
		filterText = "";
		inputField.setText("");
		navigation.getMenu().findItem(1).setTitle(StringResources.info_log_set_filter);
		showSystems();
	}

	void updateSelectionCount()
	{
		countView.setText(String.valueOf(selectedCount));
	}

	/**
	 * Shows the stored systems whose name contains the filter text, ignoring case.
	 */
	private void showSystems()
	{
		items.clear();
		for (Object system : systems)
		{
			if (((SystemData) system).name.toLowerCase().contains(filterText.toLowerCase()))
			{
				items.add(system);
			}
		}
		adapter.notifyDataSetChanged();
	}

	private void loadSystems()
	{
		SettingsManager settings = AppSession.getInstance().getMainController();
		systems.clear();
		for (String systemId : settings.loadConfigList())
		{
			SystemData system = settings.loadSavedConfig(this, systemId);
			if (system != null)
			{
				systems.add(system);
			}
		}
		Collections.sort(systems);
		selectedCount = 0;
		updateSelectionCount();
		showSystems();
	}

	private void shareSelected()
	{
		StringBuilder text = new StringBuilder();
		for (Object system : systems)
		{
			if (((SystemData) system).locked)
			{
				text.append(((SystemData) system).serialize()).append('\n');
			}
		}
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_TEXT, text.toString());
		startActivity(Intent.createChooser(send, getString(StringResources.title_shareData)));
	}

	/**
	 * Each imported system gets a new id the same way a new configuration does.
	 */
	private void importText(String text)
	{
		SettingsManager settings = AppSession.getInstance().getMainController();
		for (String line : text.split("\r?\n"))
		{
			if (line.startsWith("SystemDataV1"))
			{
				SystemData system = new SystemData();
				system.deserialize(line);
				system.title = String.format("%08d", settings.getSavedTimestamp());
				settings.saveSiteConfig(this, system);
			}
		}
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId("sharedata"));
		importData = getIntent().getBooleanExtra("ImportData", false);
		setTitle(importData ? StringResources.title_importData : StringResources.title_shareData);

		inputField = (EditText) findViewByName("edt_sharedata");
		inputField.setOnKeyListener(new ShareDataKeyListener(this));
		countView = (TextView) findViewByName("txt_sharedata_count");
		navigation = (BottomNavigationView) findViewByName("navigation");
		navigation.getMenu().add(Menu.NONE, 1, Menu.NONE, StringResources.info_log_set_filter);
		navigation.setOnNavigationItemSelectedListener(new ShareDataNavListener(this));

		adapter = new ShareDataAdapter(this, this, getLayoutId("selection_view_item"), items);
		setListAdapter(adapter);
		getListView().setOnItemClickListener(new ShareDataItemClickListener(this));
		hideProgress();
		loadSystems();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(MenuIds.settings_options, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (item.getItemId() == ViewIds.btn_settings_save)
		{
			if (importData)
			{
				importText(inputField.getText().toString());
			}
			else
			{
				shareSelected();
			}
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
