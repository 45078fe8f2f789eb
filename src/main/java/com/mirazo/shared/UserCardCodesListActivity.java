/*
 * Shows the card codes held in a CardCodeList as sorted rows, and lets each one be added, edited
 * or deleted through UserCardCodeEditActivity. loadRows parses the list's data string into rows
 * once. onActivityResult applies the action returned by the edit screen to the rows and
 * selectedRow. saveAndReturn writes the rows back in the same string format and returns the list.
 * Rows are loaded, editing is opened and the menu is built only while commService is set.
 */
package com.mirazo.shared;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.SearchView;

import app.login.BaseListActivity;
import app.login.LayoutIds;
import app.login.MenuIds;
import app.login.StringResources;
import app.login.ViewIds;
import app.settings.EditAction;
import app.settings.CardCodeItem;
import app.settings.CardCode;
import app.settings.CardCodeList;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Collections;

public class UserCardCodesListActivity extends BaseListActivity {

	/**
	 * SAVE_EXISTING and DELETE results are applied to this row, so it must still be the row that
	 * was opened for editing.
	 */
	CardCodeItem selectedRow;
	UserCardCodesAdapter cardCodeAdapter;
	/**
	 * Set after the first parse, so later loadRows calls only re-sort and refresh instead of
	 * rebuilding rows from the unchanged data string, which would drop edits.
	 */
	private boolean rowsLoaded;
	private CardCodeList cardCodeList;
	private ArrayList rows = new ArrayList();
	private Context context;
	private FloatingActionButton addButton;
	private SearchView searchView= null;
	private String searchText;

	private void addRow(CardCode cardCode) {
		CardCodeItem row = new CardCodeItem();
		row.item = cardCode;
		row.code = cardCode.cardCode;
		rows.add(row);
	}
	
	// Rejoins entries whose raw code was cut apart by splitting on the "E" separator.
	private void mergeSplitEntries(ArrayList<String> list) {
		// Any exception, such as running past the end of the list while joining, stops merging and
		// leaves the list as far as it was joined.
		try {
			for (int i=0;i<list.size();i++) {
				// Only entries with a slash after their first character and a fifth field are
				// checked; a fifth field of 1 to 19 characters is taken as cut short.
				if (list.get(i).indexOf("/") > 0) {
					String[] splitted = list.get(i).split("/");
					if (splitted.length > 4) {
						if (splitted[4].length() < 20 && splitted[4].length() > 0) {
							String entry;
							// If the next element is longer than 20 characters it stays a separate
							// entry and only an E is appended here. Otherwise following elements
							// are joined on with E until the fifth field reaches 20 characters.
							// Example: raw code ABCDEFGHIJKLMNOPQRSTU splits into 11/0/0/0/ABCD
							// and FGHIJKLMNOPQRSTU, and one join rebuilds the 21-character code.
							if (i + 1 < list.size()) {
								if (list.get(i+1).length() > 20) {
									entry = list.get(i) + "E";
									list.set(i, entry);
								}
								else {
									while (true) {
										entry = list.get(i) + "E";
										entry += list.get(i+1);
										list.set(i, entry);
										list.remove(i+1);
										splitted = list.get(i).split("/");
										if (splitted[4].length() >= 20) {
											break;
										}
									}
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
			new ArrayList<String>();
		}
	}

	private void loadRows() {
		if (commService == null) {
			return;
		}
		hideProgress();
		if (!rowsLoaded) {
			rows.clear();
			String rawData = cardCodeList.cardCodes;
			// An empty data string gives no rows.
			if (rawData.length() > 0) {

				// A leading ) marks the multi-entry format: each entry ends with E and holds card
				// code/PIN/valid-from/valid-to/raw code, the layout that saveAndReturn writes.
				if (rawData.startsWith(")")) {
					rawData = rawData.substring(1);
					String[] entries = rawData.split("E");
					ArrayList<String> toList = new ArrayList<String>();
					Collections.addAll(toList, entries);
					mergeSplitEntries(toList);
					String[] singleCardCodeValues;
					for (String item : toList) {
						if (item.length() > 0) {
							CardCode cardCode = new CardCode();
							singleCardCodeValues = item.split("/");
							// Entries with fewer than four fields are skipped; the raw code is
							// optional.
							if (singleCardCodeValues.length >= 4) {
								try {
									// Bounds are parsed as int, so non-numeric values or values
									// beyond int range become 0, meaning no bound.
									cardCode.validFrom = Integer.valueOf( singleCardCodeValues[2]);
								} catch (Exception e) {
									cardCode.validFrom = 0L;
								}
								try {
									cardCode.validTo = Integer.valueOf( singleCardCodeValues[3]);
								} catch (Exception e) {
									cardCode.validTo = 0L;
								}
								String pin = singleCardCodeValues[1];
								// A PIN stored as 0 is shown as no PIN.
								if ("0".equals(pin)) {
									pin = "";									
								}
								cardCode.pin = pin;
								cardCode.cardCode = singleCardCodeValues[0];
								if (singleCardCodeValues.length > 4) {
									cardCode.rawCode = singleCardCodeValues[4];
								}
								addRow(cardCode);								
							}
						}
					}

				} else {
					// Data without the leading ) always becomes a single row.
					CardCode cardCode;
					if (rawData.contains(("("))) {
						cardCode = new CardCode();
						String[] fields = rawData.split("\\(");
						cardCode.cardCode = fields[0];
						cardCode.pin = fields[1];
					} else {
						cardCode = new CardCode();
						cardCode.cardCode = rawData;
					}
					addRow(cardCode);
				}
			}
			rowsLoaded = true;
		}
		// Sorting and the adapter refresh run on every call, so rows added or changed in
		// onActivityResult appear in order.
		Collections.sort(rows);
		cardCodeAdapter.notifyDataSetChanged();
		invalidateOptionsMenu();
	}

	public void openNewCardCode() {
		if (commService == null) {
			return;
		}
		Bundle extras = new Bundle();
		extras.putInt("ResultAction", 31);
		Intent newIntent = new Intent(context, UserCardCodeEditActivity.class);
		newIntent.putExtras(extras);
		// A fresh item is sent; it is added only if the edit screen returns it with SAVE_NEW.
		CardCode cardCode = new CardCode();
		newIntent.putExtra("userCardCodeItem", cardCode);
		startActivityForResult(newIntent, 0);
	}
	
	public void openEditCardCode() {
		if (commService == null) {
			return;
		}
		Bundle extras = new Bundle();
		extras.putInt("ResultAction", 31);
		Intent newIntent = new Intent(context, UserCardCodeEditActivity.class);
		newIntent.putExtras(extras);
		// The selected row's item goes out marked EDIT_EXISTING, which the edit screen turns into
		// SAVE_EXISTING on save; selectedRow must be set before this is called.
		CardCode cardCode = selectedRow.item;
		cardCode.action = EditAction.EDIT_EXISTING;
		newIntent.putExtra("userCardCodeItem", cardCode);
		startActivityForResult(newIntent, 0);
	}

	public void saveAndReturn() {
		// Rebuilds the whole string in the format loadRows reads. For example, card 1234, PIN 56,
		// bounds 0 and 0 and raw code R give )1234/56/0/0/RE.
		cardCodeList.cardCodes = ")";
		for (CardCodeItem row : (ArrayList<CardCodeItem>) rows) {
			cardCodeList.cardCodes = cardCodeList.cardCodes + String.format("%s/%s/%d/%d/%sE", row.item.cardCode, row.item.pin, row.item.validFrom, row.item.validTo, row.item.rawCode);
		}
		Intent result = new Intent();
		result.putExtra("userCardCodeList", cardCodeList);
		result.putExtra("ResultAction", 21);
		result.putExtra("SelectionAction", 30);
		setResult(Activity.RESULT_OK, result);
		finish();
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		final int id = item.getItemId();
		// Leaving by home or back returns no list, so the caller receives no changes.
		if (id == android.R.id.home) {
			Intent result = new Intent();
			result.putExtra("ResultAction", 21);
			setResult(Activity.RESULT_OK, result);
			finish();
			return true;
		} else if (id == ViewIds.btn_cardcodes_save) {
			saveAndReturn();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		final Intent result = new Intent();
		result.putExtra("ResultAction", 21);
		setResult(Activity.RESULT_OK, result);
		finish();
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		if (commService == null)
			return false;
		MenuInflater mi = getMenuInflater();
		mi.inflate(MenuIds.usercardcodes_options, menu);
		setTitle(StringResources.menu_title_userCardCodes);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onServiceReady() {
		if(commService==null) return;
		commService.addHandler(handler);
		loadRows();
	}

	@Override
	protected void onBeforeServiceUnbind() {
		if(commService!=null) commService.removeHandler(handler);
	}
	
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId("usercardcodes"));
		rowsLoaded = false;
		this.context = this;
		getIntent().getExtras();
		// The list must come as the userCardCodeList extra; loadRows reads its data field.
		cardCodeList = getIntent().getParcelableExtra("userCardCodeList");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		if (savedInstanceState != null) {
			searchText = savedInstanceState.getString("search");
		}
		cardCodeAdapter = new UserCardCodesAdapter(this, context, LayoutIds.usercardcode_view_item, rows);
		setListAdapter(cardCodeAdapter);
		getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		getListView().setOnItemClickListener(new UserCardCodeItemClickListener(this));
		addButton = (FloatingActionButton) findViewByName("fab");
		addButton.setOnClickListener(new AddCardCodeClickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK are ignored. A null item or a CANCEL action changes no row,
		// and loadRows then only re-sorts and refreshes.
		if (resultCode == Activity.RESULT_OK) {
			 data.getIntExtra("ResultAction", -1);
			 CardCode cardCodeItem = data.getParcelableExtra("userCardCodeItem");
			 if (cardCodeItem != null) {
				 if (cardCodeItem.action == EditAction.SAVE_NEW) {
					 addRow(cardCodeItem);
				 } else if (cardCodeItem.action == EditAction.SAVE_EXISTING) {
					 selectedRow.item = cardCodeItem;
					 selectedRow.code = cardCodeItem.cardCode;
				 } else if (cardCodeItem.action == EditAction.DELETE) {
					 rows.remove(selectedRow);
				 }				 
			 }
			 loadRows();
		}
	}

}
