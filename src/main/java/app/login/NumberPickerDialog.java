/*
 * Shows an alert dialog around a number picker limited to 1–30, with titles and a start value
 * taken from the fragment's arguments. The chosen value is reported to a listener through
 * PositiveClickListener, and cancel reports nothing.
 */
package app.login;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.NumberPicker;

import androidx.fragment.app.DialogFragment;

/**
 * Dialog box including a Number Picker
 *
 */
public class NumberPickerDialog extends DialogFragment
{
    /**
     * Must be set through setListener before OK is pressed, because PositiveClickListener calls it
     * directly.
     */
    NumberPicker.OnValueChangeListener listener;

    /**
     * Set execution listener
     */
    public void setListener(NumberPicker.OnValueChangeListener newListener)
    {
        this.listener = newListener;
    }

    /**
     * Create Dialog
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // Arguments must have been set, since their keys are read without a null check. Missing
        // keys fall back to empty titles and a start value of 1.
        Bundle lArguments = getArguments();

        String lTitle1 = lArguments.getString("Title1", "");
        String lTitle2 = lArguments.getString("Title2", "");
        int lNumber = lArguments.getInt("Number", 1);
        final NumberPicker lPicker = new NumberPicker(getActivity());
        lPicker.setMinValue(1);
        lPicker.setMaxValue(30);
        lPicker.setValue(lNumber);

        AlertDialog.Builder lBuilder = new AlertDialog.Builder(getActivity());
        lBuilder.setTitle(lTitle1);
        lBuilder.setMessage(lTitle2);
        lBuilder.setPositiveButton(StringResources.button_title_ok, new PositiveClickListener(this, lPicker));
        lBuilder.setNegativeButton(StringResources.button_title_cancel, new NegativeClickListener(this, lPicker));
        lBuilder.setView(lPicker);
        return lBuilder.create();
    }

}
