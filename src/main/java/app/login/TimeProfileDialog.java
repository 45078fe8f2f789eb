/*
 * Shows a three-option picker for adding to a time profile, with the title and preselected index
 * read from the "Title" and "Selection" arguments. OK and Cancel go to listener classes that get
 * this fragment and the picker. The caller must set valueChangeListener beforehand, and Cancel
 * reports -1.
 */
package app.login;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.NumberPicker;

import androidx.fragment.app.DialogFragment;

public class TimeProfileDialog extends DialogFragment {

    NumberPicker.OnValueChangeListener valueChangeListener;

    public void setValueChangeListener(NumberPicker.OnValueChangeListener valueChangeListener) {
        this.valueChangeListener = valueChangeListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle mBundle = this.getArguments();
        String title = mBundle.getString("Title", "");
        // Selection indexes the three labels at picker values 0 to 2 and defaults to 0, the first
        // label.
        int setting = mBundle.getInt("Selection", 0);
        NumberPicker np = new NumberPicker(this.getActivity());
        String[] labels = { getString(StringResources.title_add_to_timeprofile_no), getString(StringResources.title_add_to_timeprofile_all),
                getString(StringResources.title_add_to_timeprofile_selection) };
        np.setMinValue(0);
        np.setMaxValue(2);
        np.setDisplayedValues(labels);
        np.setValue(setting);
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
        builder.setTitle(title);
        builder.setPositiveButton(StringResources.button_title_ok, new ValuePickerConfirmListener(this, np));
        builder.setNegativeButton(StringResources.button_title_cancel, new TimeProfileCancelListener(this, np));
        builder.setView(np);
        return builder.create();
    }
}
