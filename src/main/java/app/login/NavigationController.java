/*
 * Builds the bottom navigation menu for the area a host currently shows, and turns taps on it into
 * actions. buildMenu looks up the area's status message in the comm service's area action map and
 * adds items with ids 1 to 7, depending on the status values, feature codes and input counts.
 * onNavigationItemSelected maps the same ids back to actions: sending a new area state, opening
 * the state picker or reset confirmation, starting the inputs activity with a bundle, or flipping
 * the area sort order. Both methods need the comm service; without it the menu stays empty and
 * taps do nothing.
 */
package app.login;

import android.os.Bundle;
import android.view.MenuItem;

import app.settings.StateName;
import app.settings.OrderedItem;
import app.settings.StatusMessage;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class NavigationController implements BottomNavigationView.OnNavigationItemSelectedListener {
    private BottomNavigationView navView;
    private CommServiceProvider commServiceProvider;
    private FloorHost menuHost;

    public NavigationController(BottomNavigationView navView, CommServiceProvider commServiceProvider, FloorHost menuHost) {
        this.navView = navView;
        this.commServiceProvider = commServiceProvider;
        this.menuHost = menuHost;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Without a comm service no action runs, and returning false leaves the tapped item
        // unselected.
        if (commServiceProvider.getCommService() == null) {
            return false;
        }
        switch (item.getItemId()) {
            // Item ids match those buildMenu adds. Item 1 sends the area's first status value as
            // the new state, and the host is marked as awaiting a result before the request goes
            // out.
            case 1:
                StatusMessage mystatus = (StatusMessage) commServiceProvider
                        .getCommService()
                        .getAreaActionMap()
                        .get(String.valueOf(menuHost.getArea().slot));
                menuHost.setAwaitingResult(true);
                commServiceProvider.getCommService().setAreaState(
                        menuHost.getArea().slot,
                        (Integer) mystatus.values.get(0),
                        0);
                return true;

            // Item 2 does the same with the second status value; buildMenu adds it only when the
            // message has exactly two values.
            case 2:
                mystatus = (StatusMessage) commServiceProvider
                        .getCommService()
                        .getAreaActionMap()
                        .get(String.valueOf(menuHost.getArea().slot));
                menuHost.setAwaitingResult(true);
                commServiceProvider.getCommService().setAreaState(
                        menuHost.getArea().slot,
                        (Integer) mystatus.values.get(1),
                        0);
                return true;

            case 3:
                // Feature code 12 is checked again here; it is the same gate buildMenu uses for
                // items 1 to 3.
                if (AppSession.getInstance().getMainController().featureSet.hasCode(12))
                    menuHost.showStatePicker();

                return true;

            case 4:
                // Items 4 and 5 differ only in the InputSelection value, 9 or 10, passed along
                // with the area slot.
                Bundle mybundle = new Bundle();
                mybundle.putInt("InputSelection", 9);
                mybundle.putInt("AreaID", menuHost.getArea().slot);
                menuHost.startInputsActivity(mybundle);
                return true;

            case 5:
                Bundle readbundle = new Bundle();
                readbundle.putInt("InputSelection", 10);
                readbundle.putInt("AreaID", menuHost.getArea().slot);
                menuHost.startInputsActivity(readbundle);
                return true;

            case 6:
                // Sort mode flips: 0 becomes 1, and any other value becomes 0. The mode read back
                // afterwards is stored on the main controller before the areas are redrawn.
                if (menuHost.getSortMode() == 0) {
                    menuHost.onItemChanged(1);
                } else {
                    menuHost.onItemChanged(0);
                }

                AppSession.getInstance().getMainController().setAreaListOrder(menuHost.getSortMode());
                menuHost.refreshAreas();


                return true;

            case 7:
                menuHost.showResetConfirm();
                return true;
            default:
                break;
        }
        return false;
    }

    public void showError(OrderedItem site, String errorText) {
        // Reuses the inputs activity with InputSelection 36 to show errorText for the given site's
        // slot.
        Bundle bundle = new Bundle();
        bundle.putInt("InputSelection", 36);

        bundle.putInt("AreaID", site.slot);
        bundle.putString("ErrorText", errorText);
        menuHost.startInputsActivity(bundle);
    }

    public void buildMenu() {
        // Cleared first so every call rebuilds the menu from scratch; each early return below
        // leaves it empty.
        navView.getMenu().clear();

        if (menuHost.getArea() == null)
            return;
        if (commServiceProvider.getCommService() == null) {
            return;
        }
        // The status entry is keyed by the area slot as a string; for example, slot 4 looks up
        // "4".
        StatusMessage statusMessage = (StatusMessage) commServiceProvider.getCommService().getAreaActionMap().get(String.valueOf(menuHost.getArea().slot));
        if (statusMessage == null)
            return;
        // The state and reset items need a type-0 message for this very area; the input items
        // further down do not.
        if (statusMessage.msgType == 0 && statusMessage.areaId == menuHost.getArea().slot) {

            if (AppSession.getInstance().getMainController().featureSet.hasCode(12)) {

                if (statusMessage.values.size() > 0) {
                    MenuItem miArmaway;
                    // One or two status values give a switch item each; more give an area picker.
                    if (statusMessage.values.size() < 3) {
                        StateName armMessage = (StateName) commServiceProvider
                                .getCommService()
                                .getStateNameMap()
                                .get(String.valueOf(statusMessage.values.get(0)));
                        // Uses the entity's name for the label when one is mapped, else the raw
                        // state name. armMessage must be present in the recent map.
                        String mystateString = (String) commServiceProvider.getCommService().getNameTranslations().get(armMessage.name);
                        miArmaway = mystateString == null
                                ? navView.getMenu().add(0, 1, 0, armMessage.name)
                                : navView.getMenu().add(0, 1, 0, mystateString);

                        miArmaway
                                .setIcon(DrawableIds.icon_switch)
                                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

                        if (statusMessage.values.size() > 1) {
                            armMessage = (StateName) commServiceProvider
                                    .getCommService()
                                    .getStateNameMap()
                                    .get(String.valueOf(statusMessage.values.get(1)));
                            mystateString = (String) commServiceProvider.getCommService().getNameTranslations().get(armMessage.name);
                            miArmaway = mystateString == null
                                    ? navView.getMenu().add(0, 2, 0, armMessage.name)
                                    : navView.getMenu().add(0, 2, 0, mystateString);

                            miArmaway.setIcon(DrawableIds.icon_switch)
                                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

                        }

                    } else {
                        // Three or more values get a single item, id 3, which opens the state
                        // picker instead.
                        miArmaway = navView.getMenu().add(0, 3, 0, StringResources.button_title_set_areas);
                        miArmaway
                                .setIcon(DrawableIds.icon_switch)
                                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                    }
                }
            }
            // The reset item, id 7, needs feature code 14, a positive flag and a non-empty
            // inputIds value.
            if (AppSession.getInstance().getMainController().featureSet.hasCode(14) && statusMessage.flag > 0 && menuHost.getArea().inputIds.length() > 0) {
                MenuItem miReset = navView.getMenu().add(0, 7, 0, StringResources.button_title_reset_area);
                miReset
                        .setIcon(DrawableIds.icon_switch)
                        .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            }

        }
        // Item 4 needs inputs and item 5 active inputs; both open fragments keyed by
        // InputSelection 9 or 10.
        if (menuHost.showsInputItems()) {
            if (statusMessage.inputCount > 0) {
                int iconId = DrawableIds.icon_system_inputs;
                MenuItem miInputs = navView.getMenu().add(0, 4, 0, menuHost.getContext().getString(StringResources.button_title_area_inputs));
                miInputs
                        .setIcon(iconId)
                        .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            }
            if (statusMessage.activeInputCount > 0) {
                int iconId = DrawableIds.icon_system_inputs;
                MenuItem miInputs = navView.getMenu().add(0, 5, 0, menuHost.getContext().getString(StringResources.button_title_area_active_inputs));
                miInputs
                        .setIcon(iconId)
                        .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            }
        }

    }
}
