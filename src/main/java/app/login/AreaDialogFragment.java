package app.login;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mirazo.shared.Data.AreaStateView;

import app.settings.OrderedItem;
import app.settings.RegionShape;

/**
 * Dialog that shows one area and hosts a navigation bar; it acts as its own FloorHost, so
 * most callback methods here do nothing or return fixed values.
 */
public class AreaDialogFragment extends DialogFragment implements FloorHost {
    private FloorHost callbacks;
    private RegionShape areaState;
    private OrderedItem area;
    private BottomNavigationView navigationView;
    private NavigationController navigationController;
    private CommServiceProvider navigator;

    /**
     * Must be called before the dialog is created: onCreateDialog reads area, areaState, navigator
     * and callbacks, and onDismiss calls callbacks.clearArea().
     */
    public void bind(CommServiceProvider navigator, FloorHost callbacks, RegionShape areaState, OrderedItem area) {
        this.navigator = navigator;
        this.callbacks = callbacks;
        this.areaState = areaState;
        this.area = area;
    }

    @Override
    public Fragment getDialogHost() {
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated by the framework (e.g. after a rotation) without bind: there is nothing to
        // show, so it closes without building the dialog.
        if (area == null) {
            setShowsDialog(false);
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View root;
        // The layout is looked up by name in the package given by the session's package name, so a
        // missing layout yields id 0 and inflation fails.
        int id=getResources().getIdentifier("floor_area_dialog", "layout", AppSession.getInstance().getPackageName());
        builder.setView(root = inflater.inflate(id, null));
        TextView txtView;
        if((txtView=root.findViewById(ViewIds.txt_area_name))!=null)
            txtView.setText(area.name);
        if((txtView=root.findViewById(ViewIds.txt_area_id))!=null)
            txtView.setText(String.format("%02d", area.slot));
        if((txtView=root.findViewById(ViewIds.txt_area_state_name))!=null)
            txtView.setText(area.label);
        // Unlike the text views, this view is not null-checked, so the layout must contain it.
        AreaStateView asv = root.findViewById(ViewIds.area_state_view);
        asv.stateInfo=area;
        asv.colorMap=areaState;
        asv.colorOverride=area.color;
        asv.label=area.label;
        asv.state=area.state;
        // Fields are assigned directly, so invalidate is needed to redraw with the new state.
        asv.invalidate();
        id=getResources().getIdentifier("navigation", "id", AppSession.getInstance().getPackageName());
        navigationView = root.findViewById(id);
        // The listener is set before buildMenu, so items built by the controller route selection
        // to it.
        navigationController = new NavigationController(navigationView, navigator, callbacks);
        navigationView.setOnNavigationItemSelectedListener(navigationController);
        navigationController.buildMenu();
        return builder.create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Clears the area on the bound callbacks before the framework dismissal runs; a null
        // callbacks throws here.
        callbacks.clearArea();
        super.onDismiss(dialog);
    }

    @Override
    public OrderedItem getArea() {
        return area;
    }

    @Override
    public int getSortMode() {
        return 0;
    }

    @Override
    public void showStatePicker() {

    }

    @Override
    public void showResetConfirm() {

    }

    @Override
    public void clearArea() {

    }

    @Override
    public boolean showsInputItems() {
        return false;
    }

    @Override
    public void refreshAreas() {

    }

    @Override
    public void onItemChanged(int index) {

    }

    @Override
    public void setAwaitingResult(boolean awaiting) {

    }

    @Override
    public void startInputsActivity(Bundle bundle) {

    }
}
