/*
 * Array adapter that renders sensor readings into list rows, taking positions and counts from
 * visibleItems rather than the base adapter's own list. visibleItems starts as the same list as
 * items, and getFilter creates a single SensorFilter on its first call, which the constructor
 * makes right away. Each row shows a name, a number and either temperature and humidity or, for
 * special readings, only an amount.
 */
package app.login;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import java.util.ArrayList;

import app.settings.ReadingDisplay;

class SensorAdapter extends ArrayAdapter {
    final SensorListFragment owner;
    ArrayList items;
    ArrayList visibleItems;
    private SensorFilter filter;

    public SensorAdapter(SensorListFragment owner, Context context, int resource, ArrayList objects) {
        super(context, resource, objects);
        this.owner=owner;
        items= objects;
        // Both fields refer to the caller's list at first, so changes the owning fragment makes to
        // that list show up after notifyDataSetChanged.
        visibleItems= items;
        getFilter();
    }

    @Override
    public ReadingDisplay getItem(int index) {
        return (ReadingDisplay)visibleItems.get(index);
    }

    @Override
    public int getCount() {
        return visibleItems.size();
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new SensorFilter(this);
        }
        return filter;
    }

    /**
     * Ids are plain positions within the visible list, so the same reading can get a different id
     * when the visible list changes.
     */
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused; a fresh row is inflated only when none is given.
        View view = convertView;
        if (view == null) {
            LayoutInflater vi;
            vi = (LayoutInflater) owner.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = vi.inflate(LayoutIds.sensor_view_item, null);
        }
        ReadingDisplay item = getItem(position);
        TextView txtView;

        if (item != null) {
            if ((txtView = view.findViewById(ViewIds.txt_sensor_name)) != null) {
                txtView.setText(item.name);
            }
            if ((txtView = view.findViewById(ViewIds.txt_sensor_id)) != null) {
                // Empty readings show their day label; otherwise the code is zero-padded to two
                // digits, so 7 becomes "07".
                txtView.setText(item.isEmpty?item.dayLabel:String.format("%02d", item.code));
            }
            // Special readings blank the temperature field and put the amount text in the humidity
            // field.
            if(item.isSpecial) {
                if ((txtView = view.findViewById(ViewIds.txt_sensor_temperature)) != null) {
                    txtView.setText("");
                }
                if ((txtView = view.findViewById(ViewIds.txt_sensor_humidity)) != null) {
                    txtView.setText(item.amountText);
                }
            }
            else
            {
                if ((txtView = view.findViewById(ViewIds.txt_sensor_temperature)) != null) {
                    txtView.setText(item.temperatureText);
                }
                if ((txtView = view.findViewById(ViewIds.txt_sensor_humidity)) != null) {
                    txtView.setText(item.humidityText);
                }
            }
        }
        return view;

    }
}
