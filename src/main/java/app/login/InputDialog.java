/*
 * Shows one input's address, name, state text and status light in a dialog. A bottom navigation
 * bar's actions are carried out by a BottomMenuHandler against the comm service host. init must
 * supply the listener, host and input state before the dialog is shown. The dialog is itself an
 * InputHost, so the handler can reach this fragment and its state. On dismiss it tells the
 * listener, not itself, to clear the state, since its own clearState does nothing.
 */
package app.login;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.settings.InputListItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class InputDialog extends androidx.fragment.app.DialogFragment implements InputHost {
    private InputHost listener;

    private BottomMenuHandler navigationHandler;
    private BottomNavigationView navigation;

    private CommServiceProvider host;

    private InputListItem state;

    public void init(InputHost listener, CommServiceProvider host, InputListItem state) {
        this.listener = listener;
        this.host = host;
        this.state = state;
    }

    /**
     * Skips text views that the inflated layout does not contain.
     */
    private void setTextIfPresent(TextView view, String text) {
        if (view != null) view.setText(text);
    }

    @Override
    public androidx.fragment.app.Fragment getDialogHost() { return this; }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated by the framework (e.g. after a rotation) without init: there is nothing to
        // show, so it closes without building the dialog.
        if (state == null) {
            setShowsDialog(false);
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(getResources().getIdentifier("floor_input_dialog", "layout", AppSession.getInstance().getPackageName()), null);

        builder.setView(view);
        setTextIfPresent(view.findViewById(ViewIds.txt_input_address), state.title);
        setTextIfPresent(view.findViewById(ViewIds.txt_input_name), state.name);
        setTextIfPresent(view.findViewById(ViewIds.txt_input_state), state.stateText);

        ImageView image = view.findViewById(ViewIds.img_input_state);
        if (image != null){
            // The light is green by default. A deactivated input shows blue, and an active one in
            // any state other than 0 or 3 shows yellow; state 2 while not deactivated, for
            // example, gives yellow.
            int resId = DrawableIds.img_status_light_green;

            if (state.deactivated) {
                resId = DrawableIds.img_status_light_blue;
            }
            else {
                switch (state.state) {
                    case 0:
                    case 3: {
                        break;
                    }
                    default: {
                        resId = DrawableIds.img_status_light_yellow;
                        break;
                    }
                }
            }
            image.setImageResource(resId);
            // Moves the light above overlapping siblings in its parent so it is not hidden.
            image.bringToFront();
        }
        navigation = view.findViewById(getResources().getIdentifier("navigation", "id", AppSession.getInstance().getPackageName()));
        // The handler gets this dialog as its InputHost, and updateMenu runs only after the
        // handler is attached as listener.
        navigationHandler = new BottomMenuHandler(navigation, host, this);
        navigation.setOnNavigationItemSelectedListener(navigationHandler);
        navigationHandler.updateMenu();

        return builder.create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The listener passed to init holds the state, so clearing it there drops the item the
        // dialog was showing.
        listener.clearState();
        super.onDismiss(dialog);
    }

    @Override
    public InputListItem getState() {
        return state;
    }

    @Override
    public void clearState() {

    }
}
