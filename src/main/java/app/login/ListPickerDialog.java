/*
 * Builds a dialog around a NumberPicker whose entries come from the fragment arguments: the title
 * under "Title1", the count under "Size", and strings under "State0", "State1" and so on. OK and
 * Cancel go to listener classes that get this fragment and the picker, so the caller must set
 * valueChangeListener before a button is pressed.
 */
package app.login;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.NumberPicker;

import androidx.fragment.app.DialogFragment;

public class ListPickerDialog extends DialogFragment {

    NumberPicker.OnValueChangeListener valueChangeListener;

    public void setValueChangeListener(NumberPicker.OnValueChangeListener valueChangeListener) {
        this.valueChangeListener = valueChangeListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle mBundle = this.getArguments();
        String title = mBundle.getString("Title1", "");
        int max = mBundle.getInt("Size", 1);
        NumberPicker np = new NumberPicker(this.getActivity());
        String key = "State" + String.valueOf(0);
        String entry = mBundle.getString(key);
        // Entries are read until the first missing State key, so there must be no more State keys
        // than Size; slots left unfilled stay null.
        String[] nums = new String[max];
        int n = 0;
        while (entry != null) {
            nums[n] = entry;
            n++;
            key = "State" + String.valueOf(n);
            if (mBundle.containsKey(key)) {
                entry = mBundle.getString(key);
            } else {
                break;
            }
        }
        // Picker values run from 1 to Size, so value 1 shows nums[0]; Size 3 gives values 1, 2 and
        // 3 over State0 to State2.
        np.setMinValue(1);
        np.setMaxValue(max);
        np.setDisplayedValues(nums);
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
        builder.setTitle(title);
        builder.setPositiveButton(StringResources.button_title_ok, new PickerConfirmListener(this,np));
        builder.setNegativeButton(StringResources.button_title_cancel, new ResetClickListener(this,np));
        builder.setView(np);
        return builder.create();
    }
}
