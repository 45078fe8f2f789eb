/*
 * Lets the user pick from a list chosen by the SelectionAction extra: 22 languages, 23 user
 * profiles, 27 time profiles. A single pick (22, 23) returns at once through
 * SelectionItemClickListener; action 27 checks any number of time profiles into the user store's
 * selection map and returns SelectionAction 27 when the save item is tapped. Back and home cancel.
 */
package com.mirazo.shared;

import android.os.Bundle;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;

import app.login.AppSession;
import app.login.BaseListActivity;
import app.login.LayoutIds;
import app.login.MenuIds;
import app.login.StringResources;
import app.login.ViewIds;
import app.settings.ItemInfo;
import app.settings.NamedItem;
import app.settings.TimeProfileItem;
import app.settings.WeatherRepository;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class SelectionActivity extends BaseListActivity
{
	int selectionAction;
	NamedItem selectedItem;
	/**
	 * Time profiles checked in mode 27 go into its keysByValue map, where the special-day editor
	 * reads them after the result.
	 */
	WeatherRepository selectionState;
	private SelectionAdapter adapter;
	private ArrayList items = new ArrayList();

	SelectionAdapter getItemsAdapter() {
		return adapter;
	}

	private void addItem(String name, int rank) {
		NamedItem item = new NamedItem();
		item.name = name;
		item.rank = rank;
		items.add(item);
	}

	/**
	 * Languages are ranked from 1 in list order, the way a user record stores them; profiles and
	 * time profiles keep their ids.
	 */
	private void loadItems() {
		items.clear();
		switch (selectionAction) {
		case 22:
			List languages = AppSession.getInstance().getServerStore().languages;
			for (int i = 0; i < languages.size(); i++) {
				addItem((String) languages.get(i), i + 1);
			}
			break;
		case 23:
			for (ItemInfo profile : (Collection<ItemInfo>) AppSession.getInstance().getServerStore().entries.values()) {
				addItem(profile.title, profile.id);
			}
			Collections.sort(items);
			break;
		case 27:
			for (TimeProfileItem timeProfile : (Collection<TimeProfileItem>) selectionState.timeProfilesById.values()) {
				addItem(timeProfile.label, timeProfile.index);
			}
			Collections.sort(items);
			break;
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onServiceReady() {
		if(commService==null)return;
		commService.addHandler(handler);
	}

	@Override
	protected void onBeforeServiceUnbind() {
		if(commService!=null)commService.removeHandler(handler);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId("selection"));

		selectionAction = getIntent().getIntExtra("SelectionAction", -1);
		selectionState = AppSession.getInstance().getUserStore();

		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(true);
		setTitle(StringResources.title_selection);

		adapter = new SelectionAdapter(this, this, LayoutIds.selection_view_item, items);
		setListAdapter(adapter);
		getListView().setChoiceMode(selectionAction == 27 ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_SINGLE);
		getListView().setOnItemClickListener(new SelectionItemClickListener(this));
		loadItems();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Only the multiple choice needs a save item.
		if (selectionAction == 27) {
			getMenuInflater().inflate(MenuIds.selection_timeprofiles_options, menu);
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == ViewIds.btn_timeprofile_selection_save) {
			Intent data = new Intent();
			data.putExtra("SelectionAction", 27);
			setResult(RESULT_OK, data);
			finish();
			return true;
		}
		if (item.getItemId() == android.R.id.home) {
			setResult(RESULT_CANCELED);
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
