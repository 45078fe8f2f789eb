/*
 * Shows floor plans in a FloorView, with an options menu and a bottom seek bar for switching
 * floors, and reacts to messages from the comm service. Floors are the entries of the schedule
 * store's keysA, ordered by their sorted keys, and a floor's icons are the keysB entries whose
 * baseWidth equals the floor id. Choosing a floor asks the service for each icon's missing input
 * states and inputs. The replies handled in handleCommMessage redraw the view once both are
 * cached. Icon taps open an input dialog, a sensor monitor, an area picker or a video stream, and
 * area states are changed through a list picker.
 */
package app.login;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.NumberPicker;
import android.widget.SeekBar;

import app.settings.AlarmEvent;
import app.settings.CachedBitmap;
import app.settings.CommandResult;
import app.settings.ErrorMessage;
import app.settings.EventPacket;
import app.settings.Flag;
import app.settings.HitArea;
import app.settings.IconRenderer;
import app.settings.InputListItem;
import app.settings.ReadingDisplay;
import app.settings.OrderedItem;
import app.settings.RegionShape;
import app.settings.ShortHeader;
import app.settings.StatusMessage;
import app.settings.StateName;

import com.mirazo.shared.BaseFragment;
import com.mirazo.shared.Communication.CommService;
import com.mirazo.shared.FloorView;
import com.mirazo.shared.InputsActivity;
import com.mirazo.shared.SensorMonitorActivity;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeSet;

public class FloorsFragment extends BaseFragment implements CommServiceProvider, FloorHost, InputHost, NumberPicker.OnValueChangeListener {
    /**
     * Area and icon stored by selectArea; comm messages 42 and 71 are matched against this area's
     * slot.
     */
    private OrderedItem selectedArea;
    private RegionShape selectedUnit;
    /**
     * Id of the floor shown; it is -1 from onCreateView until onCreateOptionsMenu picks the first
     * floor.
     */
    private int selectedFloor;
    /**
     * Set when the chosen floor still lacked data; while it is set, invalidateFloorView redraws
     * only once both ready flags are true.
     */
    private boolean waitingForData;
    /**
     * Results of the last checkFloorReady: sensorsReady covers the cached input states,
     * statesReady the cached inputs.
     */
    private boolean sensorsReady;
    private boolean statesReady;
    private AreaDialogFragment pickerDialog;
    private InputDialog inputDialog;
    private HitArea selectedSensor;
    /**
     * Icon whose input dialog is waiting for data; it stays set until the dialog is actually
     * shown, so later data replies retry.
     */
    private IconRenderer pendingInput;
    private FloorView floorView;
    /**
     * Number of floors counted in the last menu build; the seek bar is shown only when it exceeds
     * one.
     */
    private int floorCount;
    private SeekBar seekBar;
    private ViewGroup container;
    private MenuItem alarmItem;
    final ListPickerDialog statePicker = new ListPickerDialog();

    /**
     * Item shown by the current input dialog; the dialog clears it through clearState when
     * dismissed.
     */
    private InputListItem inputState;

    // Requests the missing data of the floor's icons; true once everything is available.
    private boolean checkFloorReady(int floorId) {
        // Without a service nothing is requested and the ready flags keep their previous values.
        if (commService == null) return false;

        boolean sensorsNotReady = false;
        boolean statesNotReady = false;

        // Each icon's baseHeight, as a decimal string, keys both caches. isEnabled marks an
        // input-states request as already sent and isSelected an inputs request, so each missing
        // entry is requested once per gap, and the marker resets when the data is present.
        for (Map.Entry<String, IconRenderer> entry : (java.util.Set<Map.Entry<String, IconRenderer>>) AppSession.getInstance().getScheduleStore().keysB.entrySet()) {
            IconRenderer icon = entry.getValue();

            if (icon.baseWidth != floorId) continue;

            if (!AppSession.getInstance().getSettingsStore().inputStates.containsKey(String.valueOf(icon.baseHeight))) {
                if (!icon.isEnabled) {
                    icon.isEnabled = true;
                    commService.requestInputStates(icon.baseHeight, icon.baseHeight, false);
                }
                sensorsNotReady = true;
            }
            else icon.isEnabled = false;

            if (!AppSession.getInstance().getSettingsStore().inputs.containsKey(String.valueOf(icon.baseHeight))) {
                if (!icon.isSelected){
                    icon.isSelected = true;
                    commService.requestInputs(icon.baseHeight, icon.baseHeight);
                }
                statesNotReady = true;
            }
            else icon.isSelected = false;
        }
        // Example: a floor whose only icon has cached input states but no inputs sends one
        // requestInputs, leaves statesReady false and returns false.
        sensorsReady = !sensorsNotReady;
        statesReady = !statesNotReady;

        return statesReady && sensorsReady;
    }

    private void selectFloor(int floorId) {
        // The floor is shown even when data is missing; the flag only holds back redraws until the
        // replies fill the caches.
        waitingForData = !checkFloorReady(floorId);
        showFloor(floorId);
    }

    private void showFloor(int floorId) {
        if (commService == null) return;

        // Floor bitmaps are keyed by two-digit ids, so floor 3 is looked up as 03; the floor must
        // exist in keysA.
        CachedBitmap floor = (CachedBitmap) AppSession.getInstance().getScheduleStore().keysA.get(String.format("%02d", floorId));
        String title = getString(StringResources.title_floor) + " " + String.valueOf(floor.id);

        activity.getSupportActionBar().setTitle(title);
        seekBar.setProgress(floor.id - 1);
        floorView.bind(this, (CachedBitmap) AppSession.getInstance().getScheduleStore().keysA.get(String.format("%02d", floorId)));
        floorView.clearPath();
    }

    private void showPickerDialog() {
        pickerDialog = new AreaDialogFragment();
        // The picker is bound to the icon and area last stored by selectArea.
        pickerDialog.bind(this, this, selectedUnit, selectedArea);
        pickerDialog.show(getActivity().getSupportFragmentManager(), "");
    }

    private void showInputDialog(boolean isRetry) {
        if (commService == null) return;

        // Missing data is requested one kind at a time, input states first. The reply, message 63
        // or 32, calls back here while pendingInput is set, so the second request and then the
        // dialog follow.
        if (pendingInput != null) {
            if (!AppSession.getInstance().getSettingsStore().inputStates.containsKey(String.valueOf(pendingInput.baseHeight))) {
                commService.requestInputStates(pendingInput.baseHeight, pendingInput.baseHeight, false);
                return;
            }
            if (!AppSession.getInstance().getSettingsStore().inputs.containsKey(String.valueOf(pendingInput.baseHeight))) {
                commService.requestInputs(pendingInput.baseHeight, pendingInput.baseHeight);
                return;
            }
        }
        inputDialog = new InputDialog();

        inputState = new InputListItem();
        EventPacket evPack = (EventPacket) AppSession.getInstance().getSettingsStore().inputStates.get(String.valueOf(pendingInput.baseHeight));
        CommandResult evRes = (CommandResult) AppSession.getInstance().getSettingsStore().inputs.get(String.valueOf(pendingInput.baseHeight));

        // bindFiltered decides whether the dialog opens; when it returns false, pendingInput stays
        // set and no dialog is shown.
        if (inputState.bindFiltered(getContext(), pendingInput.baseHeight, evPack, evRes, isRetry)) {
            pendingInput = null;
            inputDialog.init(this, this, inputState);
            inputDialog.show(getActivity().getSupportFragmentManager(), "");
        }
    }

    private void showSensorMonitor() {
        if (commService == null) return;

        Intent monitorIntent = new Intent(getContext(), SensorMonitorActivity.class);
        // The display key is offsetY padded to four digits, then width padded to six, so offsetY
        // 12 and width 345 give 0012000345. Without a matching display entry no activity starts.
        String key = String.format("%04d%06d", selectedSensor.offsetY, selectedSensor.width);
        ReadingDisplay labelText = (ReadingDisplay) AppSession.getInstance().getZoneStore().displayByKey.get(key);

        if (labelText != null) {
            Bundle extras = new Bundle();
            extras.putInt("UNIT", labelText.unit);
            extras.putString("SENSOR_NAME", labelText.name);
            extras.putInt("TEMP", labelText.temperatureRaw);
            extras.putInt("HUM", labelText.humidity);
            extras.putBoolean("isPMX", labelText.isPmx);
            extras.putString("DEVICE", labelText.deviceName);
            monitorIntent.putExtras(extras);

            startActivityForResult(monitorIntent, 0);
        }
    }

    private void invalidateFloorView() {
        // Once both flags are true the wait ends for good, so later redraws are no longer held
        // back.
        if (waitingForData) {
            if (!statesReady || !sensorsReady) return;
            waitingForData = false;
        }
        floorView.invalidate();
    }

    @Override
    protected void handleCommMessage(Message message) {
        // message.arg1 selects the message kind. Kinds 30 and 65 are consumed without action, and
        // any kind not listed goes to the base class.
        switch (message.arg1) {
            case 18: {
                invalidateFloorView();
                break;
            }

            case 30: {
                break;
            }

            // Kinds 63 and 32 both continue a pending input dialog first. Otherwise 63 rechecks
            // the floor and asks for a redraw, which is still held while waitingForData is set and
            // data is missing. Kind 32 redraws only when the floor is ready.
            case 63: {
                if (pendingInput != null) {
                    showInputDialog(false);
                    break;
                }
                checkFloorReady(selectedFloor);
                invalidateFloorView();
                break;
            }

            case 42: {
                if (selectedArea != null) {
                    Flag flag = (Flag)message.obj;
                    // A flag whose value is not the selected area's slot, or whose type is
                    // non-zero, brings up the reset dialog; a matching flag of type 0 just closes
                    // the area picker.
                    if (flag.value != selectedArea.slot || flag.type != 0)
                        showResetDialog();
                    else {
                        if (pickerDialog != null) {
                            pickerDialog.dismiss();
                        }
                    }
                }
                break;
            }
            case 32: {
                if (pendingInput != null) {
                    showInputDialog(false);
                    break;
                }
                if (!checkFloorReady(selectedFloor)) break;

                invalidateFloorView();
                break;
            }

            case 71: {
                if (selectedArea != null){
                    StatusMessage status = (StatusMessage)message.obj;
                    // The area picker opens only for the selected area's slot and only when the
                    // controller's feature set has code 12.
                    if (status.areaId == selectedArea.slot)
                        if (AppSession.getInstance().getMainController().featureSet.hasCode(12))
                            showPickerDialog();
                }
                break;
            }
            case 65:
                break;
            case 44: {
                ShortHeader params = (ShortHeader)message.obj;

                // An open input dialog with a live state is closed first. A non-zero kind then
                // reports an error and zero redraws, and in both cases the message also goes on to
                // the base class.
                if (inputState != null && inputDialog != null) {
                    inputDialog.dismiss();
                }
                if (params.kind != 0) {
                    showErrorSnackbar(getString(StringResources.error_disable_input));
                }
                else invalidateFloorView();

                super.handleCommMessage(message);
                break;
            }
            case 20: {
                ErrorMessage err = (ErrorMessage)message.obj;

                // Any open area picker is closed before the error is handled.
                if (selectedArea != null && pickerDialog != null)
                    pickerDialog.dismiss();

                // Codes 16 and 32 open the inputs activity with the error text for the area
                // matching the error, or do nothing when no area matches. Code 0 redraws, and any
                // other code shows its text in a snackbar.
                switch (err.code) {
                    case 16:
                    case 32:
                        OrderedItem area = AppSession.getInstance().getSettingsStore().findMatchingEvent(err);
                        String errorText = ErrorMessage.getText(getContext(), err.code);

                        if (area != null) showInputError(area, errorText);
                        break;

                    case 0:
                        invalidateFloorView();
                        break;

                    default:
                        showErrorSnackbar(ErrorMessage.getText(getContext(), err.code));
                        break;
                }
                break;
            }
            default:
                super.handleCommMessage(message);
                break;
        }
    }

    @Override
    protected void onServiceReady() {
        refreshAreas();
    }

    @Override
    protected void onServiceConnected() {
        // Registering the handler routes the service's messages to handleCommMessage;
        // onServiceUnbinding removes it again.
        if (commService != null) {
            commService.addHandler(handler);
            floorView.setCommService(commService);
        }
        // When no floor is chosen yet, rebuilding the options menu runs onCreateOptionsMenu, which
        // picks the first floor.
        if (selectedFloor == -1) {
            setHasOptionsMenu(true);
            getActivity().invalidateOptionsMenu();
        }
    }

    @Override
    protected void onServiceUnbinding() {
        if (commService != null) {
            commService.removeHandler(handler);
        }
    }

    @Override
    protected void updateAlarmIcon(int alarmCount) {
        // alarmItem exists only after onCreateOptionsMenu has run.
        alarmItem.setVisible(alarmCount > 0);
    }

    public void showResetDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        builder.setTitle(StringResources.title_reset_detector);
        builder.setMessage(StringResources.error_reset_detector);
        builder.setPositiveButton(StringResources.button_title_ok, new AreaConfirmDialogListener(this));

        builder.create().show();
    }

    public void selectArea(RegionShape icon, OrderedItem area) {
        if (commService == null) return;

        // Both are stored before the request so that the replies can be matched to this area's
        // slot.
        selectedUnit = icon;
        selectedArea = area;
        commService.selectArea(selectedArea.slot, true);
    }

    public void openVideoStream(final AlarmEvent alarm) {
        if (commService == null) return;

        Intent videoIntent = AppSession.getInstance().getMainController().getCallback().createIntent(commService, alarm);
        // A null intent from the controller's callback shows the video-stream error instead.
        if (videoIntent != null) {
            Bundle extras = new Bundle();

            // An internal connection uses tagA, falling back to owner; otherwise tagB is used,
            // falling back to alias. An empty tag opens the fallback URI in a web view. A tag
            // containing RTSP in any letter case is flagged RTSP, and any other tag is flagged
            // MJPEG.
            if (commService.isIntern()) {
                if (alarm.tagA.length() <= 0) {
                    extras.putBoolean("WEBVIEW", true);
                    extras.putString("URI", alarm.owner);
                }
                else {
                    extras.putString("URI", alarm.tagA);

                    if (!alarm.tagA.toUpperCase().contains("RTSP"))
                        extras.putBoolean("MJPEG", true);
                    else extras.putBoolean("RTSP", true);
                }
            }
            else {
                if (alarm.tagB.length() <= 0) {
                    extras.putString("URI", alarm.alias);
                    extras.putBoolean("WEBVIEW", true);
                }
                else {
                    extras.putString("URI", alarm.tagB);

                    if (!alarm.tagB.toUpperCase().contains("RTSP"))
                        extras.putBoolean("MJPEG", true);
                    else extras.putBoolean("RTSP", true);
                }
            }
            // Name and credentials come from sortKey, email and label, whichever URI was chosen.
            extras.putString("NAME", alarm.sortKey);
            extras.putString("USERNAME", alarm.email);
            extras.putString("PASSWORD", alarm.label);
            videoIntent.putExtras(extras);

            startActivityForResult(videoIntent, 0);
        }
        else showErrorSnackbar(getString(StringResources.error_video_stream));
    }

    public void onInputSelected(IconRenderer icon) {
        pendingInput = icon;
        showInputDialog(false);
    }

    public void onSensorSelected(HitArea hitArea) {
        selectedSensor = hitArea;
        showSensorMonitor();
    }

    public void hideActionBar() {
        activity.getSupportActionBar().hide();
    }

    public void selectNextFloor() {
        if (commService == null) return;

        // Floors are walked in sorted key order, and the floor after the current one is selected.
        // With keys 01, 02 and 03 and floor 2 shown, floor 3 is chosen; on the last floor nothing
        // happens.
        TreeSet<String> items = new TreeSet<> (AppSession.getInstance().getScheduleStore().keysA.keySet());
        Iterator<String> it = items.iterator();

        int result = -1;
        while (it.hasNext()) {
            String itemKey = it.next();

            final CachedBitmap floor = (CachedBitmap) AppSession.getInstance().getScheduleStore().keysA.get(itemKey);
            if (result != -1) {
                selectFloor(selectedFloor = floor.id);
                break;
            }
            if (floor.id == selectedFloor){
                result = selectedFloor;
            }
        }
    }

    public void selectPreviousFloor() {
        if (commService == null) return;

        TreeSet<String> items = new TreeSet<>(AppSession.getInstance().getScheduleStore().keysA.keySet());
        Iterator<String> it = items.iterator();

        // result holds the previous floor's id and is selected when the current floor is reached.
        // So from floor 2 of 01, 02 and 03, floor 1 is chosen; on the first floor nothing happens.
        int result = -1;
        while (it.hasNext()) {
            String itemKey = it.next();

            final CachedBitmap floor = (CachedBitmap) AppSession.getInstance().getScheduleStore().keysA.get(itemKey);
            if (floor.id == selectedFloor && result != -1) {
                selectFloor(selectedFloor = result);
                break;
            }
            result = floor.id;
        }
    }

    public void showActionBar() {
        activity.getSupportActionBar().show();
    }

    @Override
    public androidx.fragment.app.Fragment getDialogHost() {
        return null;
    }

    @Override
    public void showResetConfirm() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        builder.setTitle(StringResources.title_reset_detector);
        builder.setMessage(StringResources.confirm_reset_detector);
        // Yes goes to AreaConfirmListener and No to DismissClickListener, both given this
        // fragment.
        builder.setPositiveButton(StringResources.button_title_yes, new AreaConfirmListener(this));
        builder.setNegativeButton(StringResources.button_title_no, new DismissClickListener(this));

        builder.create().show();
    }

    @Override
    public void onItemChanged(int position) {
        // The seek bar's position is the floor's index in key order, as onCreateOptionsMenu sets it.
        if (commService == null) return;
        // Example: with keys 01, 03 and 04, position 1 picks key 03 and so floor 3; the position
        // must be below the number of floors.
        String key = new TreeSet<String>(AppSession.getInstance().getScheduleStore().keysA.keySet()).toArray(new String[0])[position];
        selectFloor(selectedFloor = ((CachedBitmap) AppSession.getInstance().getScheduleStore().keysA.get(key)).id);
    }

    public void setSeekBarVisible(boolean isVisible) {
        // INVISIBLE rather than GONE keeps the bar's space in the layout; a single floor or a hide
        // request hides it.
        if (floorCount > 1 && isVisible) {
            seekBar.setVisibility(View.VISIBLE);
        } else {
            seekBar.setVisibility(View.INVISIBLE);
        }
    }

    public void toggleActionBar() {
        if (activity.getSupportActionBar().isShowing()) hideActionBar();
        else showActionBar();
    }

    @Override
    public void showStatePicker() {
        if (commService == null) return;

        statePicker.setValueChangeListener(this);
        Bundle ps = new Bundle();
        // Title1 is the area name, State0 onward hold the names of the area's action values,
        // translated where a translation exists, and Size holds their count. Values 5 and 7 would
        // give State0, State1 and Size 2. selectedArea and its action-map entry must exist.
        ps.putString("Title1", selectedArea.name);

        StatusMessage msg = (StatusMessage) commService.getAreaActionMap().get(String.valueOf(selectedArea.slot));
        int count = 0;
        for (; count < msg.values.size(); ++count) {
            StateName grp = (StateName) commService.getStateNameMap().get(String.valueOf(msg.values.get(count)));
            String arg = (String) commService.getNameTranslations().get(grp.name);

            if (arg == null) ps.putString("State" + String.valueOf(count), grp.name);
            else ps.putString("State" + String.valueOf(count), arg);
        }
        ps.putInt("Size", count);
        statePicker.setArguments(ps);

        statePicker.show(getActivity().getSupportFragmentManager(), "number picker");
    }

    @Override
    public boolean showsInputItems() {
        return false;
    }

    @Override
    public void refreshAreas() {
    }

    public void showInputError(OrderedItem area, final String errorText) {
        Bundle extras = new Bundle();
        extras.putInt("InputSelection", 36);
        extras.putInt("AreaID", area.slot);
        extras.putString("ErrorText", errorText);

        startInputsActivity(extras);
    }

    @Override
    public void startInputsActivity(Bundle extras) {
        Intent inputsIntent = new Intent(getContext(), InputsActivity.class);
        inputsIntent.putExtras(extras);
        startActivityForResult(inputsIntent, 0);
    }

    @Override
    public void setAwaitingResult(boolean awaiting) {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The seek bar is reset and hidden first, so it stays hidden when there is no service.
        floorCount = 0;
        int floorIndex = 0;
        int selectedIndex = 0;
        boolean createMenu = false;

        setSeekBarVisible(false);
        seekBar.setMax(0);
        seekBar.setProgress(0);

        if (commService == null) return;
        activity.getSupportActionBar().setTitle(StringResources.menu_title_floors);
        inflater.inflate(MenuIds.floor_options, menu);

        java.util.TreeSet<String> items = new java.util.TreeSet<>(AppSession.getInstance().getScheduleStore().keysA.keySet());
        java.util.Iterator<String> it = items.iterator();

        while (it.hasNext()) {
            String itemKey = it.next();

            final CachedBitmap floor = (CachedBitmap) AppSession.getInstance().getScheduleStore().keysA.get(itemKey);
            // floorIndex ends as the last floor's index, so the bar's max is the floor count minus
            // one.
            floorIndex = floorCount;

            // With no floor chosen, the first sorted floor is taken; it is selected only at the
            // end, after the menu and bar are set up.
            if (selectedFloor == -1) {
                selectedFloor = floor.id;
                createMenu = true;
            }
            if (selectedFloor == floor.id) {
                String title = getString(StringResources.title_floor) + " " + String.valueOf(floor.id);
                activity.getSupportActionBar().setTitle(title);
                selectedIndex = floorIndex;
            }
            ++floorCount;
            // Each floor becomes a menu item whose id and order are its floor id, so
            // onOptionsItemSelected can use the item id as the floor.
            menu.add(0, floor.id, floor.id, getString(StringResources.title_floor) + " " + String.valueOf(floor.id));
        }
        alarmItem = menu.findItem(ViewIds.action_alarm);
        // The alarm icon shows only while the alarm store holds at least one alarm.
        if (commService != null) {
            if (AppSession.getInstance().getAlarmStore().getCount() > 0) {
                alarmItem.setVisible(true);
            }
            else alarmItem.setVisible(false);
        }
        else alarmItem.setVisible(false);

        seekBar.setMax(floorIndex);
        // Setting 0 first makes the next call a real change whenever selectedIndex is non-zero, so
        // the bar's change listener sees it.
        seekBar.setProgress(0);
        seekBar.setProgress(selectedIndex);
        setSeekBarVisible(true);
        super.onCreateOptionsMenu(menu, inflater);

        if (createMenu) selectFloor(selectedFloor);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Resetting to -1 makes each new view start from the first floor once the menu is built.
        selectedFloor = -1;
        floorView = (FloorView) inflater.inflate(getResources().getIdentifier("floors", "layout", AppSession.getInstance().getPackageName()), container, false);

        this.container = container;
        // The seek bar goes into the parent container, not into the returned FloorView.
        // FrameLayout params anchor it to the bottom with 30-pixel margins, and onDestroyView
        // removes it.
        this.seekBar = new SeekBar(getContext());
        FrameLayout.LayoutParams parms = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        parms.setMargins(30, 30, 30, 30);
        parms.gravity = Gravity.BOTTOM;

        seekBar.setLayoutParams(parms);
        seekBar.setOnSeekBarChangeListener(new ProgressChangeListener(this));
        container.addView(seekBar);

        return floorView;
    }

    @Override
    public void onDestroyView() {
        container.removeView(seekBar);
        // Restores the action bar that toggleActionBar may have hidden.
        showActionBar();
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == ViewIds.action_alarm) {
            // The alarm item opens the menu fragment in the content container; every other item is
            // a floor whose id is the floor id.
            AppSession.getInstance().getMainController().showMenuFragment(getActivity().getSupportFragmentManager(), getResourceId("content"), 0);
            return true;
        }
        selectFloor(selectedFloor = item.getItemId());
        return true;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        if (commService == null) return;

        // oldVal minus one indexes the selected area's action values. oldVal 2 sends the state in
        // values.get(1), and oldVal 0 or below sends nothing.
        int key = oldVal - 1;
        if (key >= 0) {
            setAwaitingResult(true);
            final StatusMessage msg = (StatusMessage) commService.getAreaActionMap().get(String.valueOf(selectedArea.slot));

            getCommService().setAreaState(getArea().slot, (int)msg.values.get(key), 0);
        }
    }

    @Override
    public OrderedItem getArea() {
        return selectedArea;
    }

    @Override
    public void clearArea() {
        selectedArea = null;
    }

    @Override
    public void clearState() {
        inputState = null;
    }

    @Override
    public InputListItem getState() {
        return inputState;
    }

    @Override
    public CommService getCommService() {
        return commService;
    }

    @Override
    public int getSortMode() {
        return 0;
    }

    @Override
    protected void showAlarmItem() {
        alarmItem.setVisible(true);
    }
}
