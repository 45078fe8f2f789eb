/*
 * Builds a dialog holding a number picker over forty year labels and preselects the year matching
 * the Selection argument. It hands the picker and selection to the OK and Cancel click listeners.
 */
package app.login;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.BaseBundle;
import android.os.Bundle;
import android.widget.NumberPicker;

public class YearPickerDialog extends androidx.fragment.app.DialogFragment {
    NumberPicker.OnValueChangeListener listener;

    public void setValueListener(NumberPicker.OnValueChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Arguments must be set before the dialog is created; a missing Title shows an empty
        // title, and a missing Selection reads as 0.
        BaseBundle args = getArguments();

        String title = args.getString("Title", "");
        String selection = String.valueOf(args.getInt("Selection"));

        NumberPicker picker = new NumberPicker(this.getActivity());
        String[] pickerValues = new String[40];
        int currentIndex = 0;
        // 40 years starting at 2009, so the last is 2048. The match uses contains, so the last
        // year whose text contains the selection is picked, and index 0 is used when none does.
        for (int count = 0; count < 40; ++count) {
            pickerValues[count] = String.valueOf(2009 + count);
            if (pickerValues[count].contains(selection)) {
                currentIndex = count;
            }
        }
        // The picker's value is an index from 0 to 39, not a year; for a Selection of 2015 the
        // index is 6 and the label shown is 2015.
        picker.setMinValue(0);
        picker.setMaxValue(39);
        picker.setDisplayedValues(pickerValues);
        picker.setValue(currentIndex);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title);
        builder.setPositiveButton(StringResources.button_title_ok, new PickerValueListener(this,
                picker, selection, pickerValues));
        builder.setNegativeButton(StringResources.button_title_cancel, new PickerSameValueListener(this, picker, selection));
        builder.setView(picker);

        return builder.create();
    }
}
