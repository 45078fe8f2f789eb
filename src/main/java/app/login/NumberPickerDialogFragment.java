/*
 * Builds an alert dialog around a number picker whose range, starting selection, title and labels
 * come from the fragment arguments. The OK button gets a PickerClickListener and the cancel button
 * a NumberPickerCancelListener, both given the fragment and the picker; setValueListener stores a
 * value listener on the fragment.
 */
package app.login;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.NumberPicker;

import androidx.fragment.app.DialogFragment;

/**
 * Picker dialog built from arguments: "Title", "Selection", "Size" and labels "Weekday0",
 * "Weekday1" and so on.
 */
public class NumberPickerDialogFragment extends DialogFragment {
    NumberPicker.OnValueChangeListener valueListener;

    public void setValueListener(NumberPicker.OnValueChangeListener listener) {
        valueListener=listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle b=getArguments();
        String title=b.getString("Title","");
        int defaultSize=1;
        int selectedIndex=b.getInt("Selection",0);
        // Without a "Size" argument the picker spans 0..1, so it expects two labels.
        int size=b.getInt("Size", defaultSize);
        NumberPicker picker=new NumberPicker(getActivity());
        String weekDay=b.getString("Weekday"+String.valueOf(0));
        // The picker runs from 0 to size inclusive, so it needs size+1 labels; for example Size 6
        // gives values 0..6, labelled by Weekday0 to Weekday6.
        String values[]=new String[size+1];
        int index=0;
        // Labels are copied in key order from Weekday0 and stop at the first missing index; slots
        // that are never filled stay null.
        while (weekDay!=null) {
            values[index]=weekDay;
            index+=1;
            weekDay=b.getString("Weekday"+String.valueOf(index));
            if(!b.containsKey("Weekday"+String.valueOf(index)))
                break;
        }
        picker.setMinValue(0);
        picker.setMaxValue(size);
        picker.setDisplayedValues(values);
        // Selection is an index into this 0..size range, not a label.
        picker.setValue(selectedIndex);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title);
        builder.setPositiveButton(StringResources.button_title_ok,new PickerClickListener(this, picker));
        builder.setNegativeButton(StringResources.button_title_cancel, new NumberPickerCancelListener(this, picker));
        builder.setView(picker);
        return builder.create();
    }
}
