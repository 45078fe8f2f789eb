/*
 * Renders InputListItem rows for an InputsActivity. It picks the all-inputs layout when the
 * activity's areaId is -1 and the single-area layout otherwise. Each row gets name and title text
 * through the activity's setTextOrHide, state text, and a status light chosen from deactivated and
 * state. In the all-inputs layout it also fills area, time, note and unit fields. items and
 * allItems both start as the constructor's list; getCount and getItem read items, so reassigning
 * it changes what is shown.
 */
package com.mirazo.shared;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import app.login.DrawableIds;
import app.login.LayoutIds;
import app.login.StringResources;
import app.login.ViewIds;
import app.settings.InputListItem;

public class InputsAdapter
extends ArrayAdapter {

   private final InputsActivity activity;
   /**
    * List read by getCount, getItem and getView.
    */
   ArrayList items;
   /**
    * Keeps the list passed to the constructor.
    */
   ArrayList allItems;
   private InputsFilter filter;

   /**
    * pos indexes items; each element must be an InputListItem.
    */
   public InputListItem getItem(int pos)
   {
      return (InputListItem)this.items.get(pos);
   } // end getItem

   public InputsAdapter(InputsActivity activity, Context context, int textViewResourceId, ArrayList items)
   {
		super(context, textViewResourceId, items);
      this.activity = activity;
		this.allItems = items;
		this.items = items;
		// Creates the filter eagerly.
		this.getFilter();
   }

   public int getCount() {
		return this.items.size();
   }

   /**
    * Creates one InputsFilter on first use and returns the same one afterwards.
    */
   public Filter getFilter() {
		if(this.filter == null) {
			this.filter = new InputsFilter(this);
		}

		return this.filter;
   	}

   public long getItemId(int position) {
		// The row position doubles as its id.
		return position;
   }

   public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null) {
			LayoutInflater inflater = (LayoutInflater)this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Rows are inflated without a parent; an existing convertView is reused as it is.
			convertView = inflater.inflate(this.activity.areaId == -1?LayoutIds.all_inputs_view_item:LayoutIds.input_view_item, null);
		}

		InputListItem item = this.getItem(position);
		if(item != null) {
			TextView txtInputAddress = (TextView)convertView.findViewById(ViewIds.txt_input_address);
			this.activity.setTextOrHide(txtInputAddress, item.title);
			TextView txtInputName = (TextView)convertView.findViewById(ViewIds.txt_input_name);
			this.activity.setTextOrHide(txtInputName, item.name);
			TextView txtInputState = (TextView)convertView.findViewById(ViewIds.txt_input_state);
			// Each view is looked up with a null check, so either layout works even if it lacks
			// some views.
			if(txtInputState != null) {
				// In the all-inputs view a deactivated item gets "(D)" appended, e.g. "X" becomes
				// "X(D)".
				txtInputState.setText(this.activity.areaId == -1 && item.deactivated?item.stateText + "(D)":item.stateText);
			}

			ImageView img_input_state = (ImageView)convertView.findViewById(ViewIds.img_input_state);
			if (img_input_state != null) {
				// Deactivated overrides state and gives blue; otherwise states 0 and 3 give green,
				// and 1, 2 or any other value give yellow.
				int stateImage = DrawableIds.img_status_light_green;
				if(item.deactivated) {
					stateImage = DrawableIds.img_status_light_blue;
				} else {
					switch(item.state) {
					case 0:
						stateImage = DrawableIds.img_status_light_green;
						break;
					case 1:
						stateImage = DrawableIds.img_status_light_yellow;
						break;
					case 2:
						stateImage = DrawableIds.img_status_light_yellow;
						break;
					case 3:
						stateImage = DrawableIds.img_status_light_green;
						break;
					default:
						stateImage = DrawableIds.img_status_light_yellow;
					}
				}

				img_input_state.setImageResource(stateImage);
				img_input_state.bringToFront();
				// When this row is the activity's selected input, matched by index, the activity's
				// refreshSelection is called.
				if(this.activity.selectedInput != null && this.activity.selectedInput.index == item.index) {
					this.activity.refreshSelection();
				}
			}

			ImageView img_input_state_small = (ImageView)convertView.findViewById(ViewIds.img_input_state_small);
			if(img_input_state_small != null) {
				// Same mapping as the large light, with the small drawables.
				int smallStateImage = DrawableIds.img_status_light_green_small;
				if(item.deactivated) {
					smallStateImage = DrawableIds.img_status_light_blue_small;
				} else {
					switch(item.state) {
					case 0:
						smallStateImage = DrawableIds.img_status_light_green_small;
						break;
					case 1:
						smallStateImage = DrawableIds.img_status_light_yellow_small;
						break;
					case 2:
						smallStateImage = DrawableIds.img_status_light_yellow_small;
						break;
					case 3:
						smallStateImage = DrawableIds.img_status_light_green_small;
						break;
					default:
						smallStateImage = DrawableIds.img_status_light_yellow_small;
					}
				}

				img_input_state_small.setImageResource(smallStateImage);
				img_input_state_small.bringToFront();
			}

			// These fields exist only in the all-inputs layout.
			if(this.activity.areaId == -1) {
				TextView txtInputProfile = (TextView)convertView.findViewById(ViewIds.txt_input_profile);
				this.activity.setTextOrHide(txtInputProfile, item.areaName);
				TextView txtInputTime = (TextView)convertView.findViewById(ViewIds.txt_input_time);
				this.activity.setTextOrHide(txtInputTime, item.lastChanged);
				TextView txtInputValue = (TextView)convertView.findViewById(ViewIds.txt_input_value);
				this.activity.setTextOrHide(txtInputValue, item.note);
				TextView txtTitleUnit = (TextView)convertView.findViewById(ViewIds.txt_title_unit);
				if(txtTitleUnit != null) {
					txtTitleUnit.setText(this.getContext().getString(StringResources.title_unit) + ":");
				}

				TextView txtInputUnit = (TextView)convertView.findViewById(ViewIds.txt_input_unit);
				this.activity.setTextOrHide(txtInputUnit, item.unit);
				TextView txtTitleArea = (TextView)convertView.findViewById(ViewIds.txt_title_area);
				if(txtTitleArea != null) {
					txtTitleArea.setText(this.getContext().getString(StringResources.title_area) + ":");
				}

				TextView txtInputArea = (TextView)convertView.findViewById(ViewIds.txt_input_area);
				// area is converted with String.valueOf, so the number is shown as text.
				this.activity.setTextOrHide(txtInputArea, String.valueOf(item.area));
				// Only in landscape are rows striped.
				if(this.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
					// Even positions, e.g. 4 gives 2 * 2 == 4, get light grey; odd positions get
					// white.
					if(position / 2 * 2 == position) {
						convertView.setBackgroundColor(Color.LTGRAY);
					} else {
						convertView.setBackgroundColor(Color.WHITE);
					}
				}
			}
		}

		return convertView;
   }

}
