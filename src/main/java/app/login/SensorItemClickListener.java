/*
 * Opens the sensor monitor screen for a tapped sensor row.
 */
package app.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import app.settings.ReadingDisplay;

import com.mirazo.shared.SensorMonitorActivity;

class SensorItemClickListener implements AdapterView.OnItemClickListener {
    final SensorListFragment fragment;


    SensorItemClickListener(SensorListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // opens the monitor for the clicked sensor
        ReadingDisplay ls = (ReadingDisplay) fragment.getListAdapter().getItem(position);
        // The item comes from the fragment's list adapter at the tapped position; its unit, name,
        // raw temperature, humidity, type flags and device name are copied into the extras under
        // the keys below.
        Intent sensorsIntent = new Intent(fragment.getContext(), SensorMonitorActivity.class);
        Bundle arg = new Bundle();
        arg.putInt("UNIT", ls.unit);
        arg.putString("SENSOR_NAME", ls.name);
        arg.putInt("TEMP", ls.temperatureRaw);
        arg.putInt("HUM", ls.humidity);
        arg.putBoolean("isAN1", ls.isAn1);
        arg.putBoolean("isPMX", ls.isPmx);
        arg.putString("DEVICE", ls.deviceName);
        sensorsIntent.putExtras(arg);
        // Started through the fragment with request code 0, so any result goes to the fragment
        // rather than its activity.
        fragment.startActivityForResult(sensorsIntent, 0);
    }
}
