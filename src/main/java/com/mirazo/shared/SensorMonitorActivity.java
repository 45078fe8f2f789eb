/*
 * Shows the history charts of one sensor: once bound it asks the panel for the sensor's history
 * (UNIT), and reply 215 hands the series parsed into the session's zone store to SensorMonitorView.
 * The sensor's name is the title; the menu switches between temperature and humidity: the subtitle
 * shows the current value and the panel is asked for that history. Back and home finish with
 * RESULT_OK and ResultAction 18, so the control screen stays open.
 */
package com.mirazo.shared;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

import app.login.AppSession;
import app.login.MenuIds;
import app.login.ViewIds;
import app.settings.SampleSeries;

public class SensorMonitorActivity extends BaseCommActivity
{
	private SensorMonitorView monitorView;
	private int unit;
	private String sensorName;
	private int temperature;
	private int humidity;
	private boolean showHumidity;

	/**
	 * Temperatures come in hundredths of a degree; values above 10000 are negative, so 10250
	 * shows as "- 2.5 ºC".
	 */
	private void showCurrentValue()
	{
		String value;
		if (showHumidity)
		{
			value = String.format("%3d %%rH", humidity);
		}
		else
		{
			value = temperature > 10000 ? String.format("- %3.1f ºC", (temperature - 10000.0) / 100.0) : String.format("%3.1f ºC", temperature / 100.0);
		}
		getSupportActionBar().setSubtitle(value);
	}

	private void returnToCaller()
	{
		Intent data = new Intent();
		data.putExtra("ResultAction", 18);
		setResult(RESULT_OK, data);
		finish();
	}

	@Override
	protected void onServiceReady()
	{
		if (commService == null) return;
		commService.addHandler(handler);
		requestHistory();
	}

	/**
	 * Asks for the history of the value shown: 0 temperature, 1 humidity.
	 */
	private void requestHistory()
	{
		commService.requestSensorHistory(unit, showHumidity ? 1 : 0);
	}

	/**
	 * Reply 215 means the history was parsed into the zone store; a series with status 2 (no
	 * data) is not drawn.
	 */
	@Override
	protected void handleCommMessage(Message msg)
	{
		if (msg.arg1 == 215)
		{
			SampleSeries series = AppSession.getInstance().getZoneStore().parser;
			if (series.type != 2)
			{
				monitorView.setData(series, false);
			}
		}
		else
		{
			super.handleCommMessage(msg);
		}
	}

	@Override
	protected void onBeforeServiceUnbind()
	{
		if (commService != null) commService.removeHandler(handler);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId("sensor_monitor"));

		Bundle extras = getIntent().getExtras();
		unit = extras.getInt("UNIT");
		sensorName = extras.getString("SENSOR_NAME");
		temperature = extras.getInt("TEMP");
		humidity = extras.getInt("HUM");

		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(true);
		setTitle(sensorName);

		monitorView = (SensorMonitorView) findViewByName("sensorMonitorView");
		showCurrentValue();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(MenuIds.sensor_monitor_options, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		int id = item.getItemId();
		if (id == ViewIds.sensor_monitor_show_temp || id == ViewIds.sensor_monitor_show_hum)
		{
			showHumidity = id == ViewIds.sensor_monitor_show_hum;
			showCurrentValue();
			requestHistory();
			return true;
		}
		if (id == android.R.id.home)
		{
			returnToCaller();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed()
	{
		returnToCaller();
	}
}
