/*
 * Drives the floor-plan screen of a logged-in ControlActivity against the panel that the Panel
 * rule provides. Each test opens the "Floors" drawer entry and waits through shown() until the
 * panel's input states have arrived and been drawn. It then sends synthetic taps and swipes and
 * checks the action-bar title, dialogs and activities that result. draw() renders the plan onto a
 * canvas that records images, paths and texts instead of painting, so positions are checked as
 * rectangles. The point (x, y) in image coordinates is at (x, top + y) in the view, where top is
 * the vertical offset of the 200-pixel-high image.
 */
package com.mirazo.noxclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.login.AppSession;
import app.login.AreaDialogFragment;
import app.login.InputDialog;
import app.settings.IconRenderer;
import app.settings.RegionShape;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mirazo.shared.ControlActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Issue 5, floor plans: the panel's floor-plan configuration (stubs/panel/panel.txt, floors 1 and 2,
 * placeholder art) drawn by FloorView, switched by menu, seek bar and swipe, and what a tap opens.
 * Positions are floor-image pixels (320 x 200, centred in the view) from the image's top-left corner.
 */
@RunWith(RobolectricTestRunner.class)
public class FloorsTest {

    /**
     * A separate panel for each test; its server is also queried to see what the app sent.
     */
    @Rule
    public final AppHost.Panel panel = new AppHost.Panel();

    @Test
    public void floorShowsItsIconsAndIsSwitchedByMenuSeekBarAndSwipe() {
        ControlActivity control = AppHost.loginWithCode(panel, "1111", "1");
        View plan = AppHost.openDrawerEntry(control, "Floors").getView();
        assertEquals("Floor 1", control.getSupportActionBar().getTitle().toString());
        Drawn drawn = shown(plan);
        // The image is 200 high and centred, so a view 600 high gives top = 200.
        int top = (plan.getHeight() - 200) / 2;
        // The first image drawn spans x 0 to 320, so only the vertical position carries an offset
        // here.
        assertEquals(new Rect(0, top, 320, top + 200), drawn.images.get(0));     // the floor image first
        // fill keeps the colour of the last path drawn, which on this floor is the area.
        assertEquals(0x4000FF00, drawn.fill);                                   // the area, disarmed
        RegionShape area = (RegionShape) AppSession.getInstance().getScheduleStore().keysC.get("1,000");
        // Bounds in the image of 20..150 by 20..180, moved down by top.
        assertEquals(new Rect(20, top + 20, 150, top + 180), area.clipRegion.getBounds());
        // The door's 16-pixel icon is centred on image point 60,60, the point the taps below aim
        // at.
        assertEquals(new Rect(52, top + 52, 68, top + 68), frontDoor().clipRegion.getBounds());
        assertEquals("IOS1-DOOR0-4.PNG", frontDoor().fileName);                 // closed
        assertTrue(drawn.images.contains(new Rect(242, top + 142, 258, top + 158)));   // camera Entrance at 250,150
        assertEquals(List.of("21.5 \u00baC", " 45 %rH"), drawn.texts);                 // the sensor's label at 200,100

        // Clicks the options-menu item with id 2.
        shadowMenu(control, 2);
        assertEquals("Floor 2", control.getSupportActionBar().getTitle().toString());
        swipe(plan, 50, 250);                                                   // to the right: the floor before
        assertEquals("Floor 1", control.getSupportActionBar().getTitle().toString());
        swipe(plan, 250, 50);                                                   // to the left: the next floor
        assertEquals("Floor 2", control.getSupportActionBar().getTitle().toString());

        SeekBar bar = AppHost.find((View) plan.getParent(), SeekBar.class);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // Progress is zero-based, so floor 2 shows as 1.
        assertEquals(1, bar.getProgress());
        // A tap at the bar's left end moves progress to 0, the first floor.
        tap(bar, 0, bar.getHeight() / 2f);
        assertEquals("Floor 1", control.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void tapsOpenTheAreaDialogTheInputDialogAndTheSensorMonitor() {
        ControlActivity control = AppHost.loginWithCode(panel, "1111", "1");
        View plan = AppHost.openDrawerEntry(control, "Floors").getView();
        shown(plan);
        int top = (plan.getHeight() - 200) / 2;

        // The point 100,150 lies inside the area's bounds of 20..150 by 20..180 and outside the
        // door icon's 52..68.
        tap(plan, 100, top + 150);                                              // inside the area, off its icons
        DialogFragment area = dialog(control, AreaDialogFragment.class);
        assertEquals("Ground floor", ((TextView) area.getDialog().findViewById(AppHost.id(control, "txt_area_name"))).getText().toString());
        assertEquals(List.of("Disarm", "Arm", "Reset"), titles(area));
        // Cancelled and idled before the next tap, so this dialog is gone when the input dialog is
        // looked for.
        area.getDialog().cancel();
        AppHost.idle(50);

        tap(plan, 60, top + 60);                                                // the door's icon lies inside the area
        DialogFragment input = dialog(control, InputDialog.class);
        assertEquals("[01] Front door", ((TextView) input.getDialog().findViewById(AppHost.id(control, "txt_input_address"))).getText().toString());
        BottomNavigationView bar = input.getDialog().findViewById(AppHost.id(control, "navigation"));
        assertEquals(List.of("Deactivate"), titles(input));
        // Selects the only item, "Deactivate".
        bar.setSelectedItemId(bar.getMenu().getItem(0).getItemId());
        // Waits up to 5 s until area 1 on the panel's server contains that string.
        AppHost.until(() -> panel.server.area(1).contains("1=0D"), 5000);
        AppHost.until(() -> {
            // Redraws on each poll, so the check reads the icon's file name after a fresh draw.
            draw(plan);
            return frontDoor().fileName.equals("IOS1-DOOR0-1.PNG");            // the deactivated door
        }, 5000);

        // The sensor's label is drawn at 200,100, and tapping it starts a new activity, awaited
        // for up to 3 s.
        tap(plan, 200, top + 100);
        Activity monitor = AppHost.openNext(control, 3000);
        assertEquals("Living room", monitor.getTitle().toString());
    }

    @Test
    public void aTapBelowTheItemsTogglesTheActionBarAndOneElsewhereOpensNothing() {
        ControlActivity control = AppHost.loginWithCode(panel, "1111", "1");
        View plan = AppHost.openDrawerEntry(control, "Floors").getView();
        shown(plan);
        tap(plan, 300, 20);                                                     // above the image: nothing
        assertTrue(control.getSupportActionBar().isShowing());
        // Only the floor-plan fragment is present, so no dialog was added.
        assertEquals(1, control.getSupportFragmentManager().getFragments().size());
        tap(plan, 300, plan.getHeight() - 10);                                 // the bottom fifth
        assertFalse(control.getSupportActionBar().isShowing());
        tap(plan, 300, plan.getHeight() - 10);
        assertTrue(control.getSupportActionBar().isShowing());
        // Lays the view out again at 160 by 300 and redraws it, so the next tap is measured
        // against the new size.
        plan.layout(0, 0, 160, 300);                                            // narrower than the image: the fitted floor is 600 high
        draw(plan);
        // The bottom fifth of a 300-pixel-high view starts at y 240, so y 290 lies within it.
        tap(plan, 155, 290);                                                    // the bottom fifth of this view
        assertFalse(control.getSupportActionBar().isShowing());
    }

    @Test
    public void inputAndAreaDialogsCloseWhenTheScreenIsRecreated() {
        ControlActivity control = AppHost.loginWithCode(panel, "1111", "1");
        View plan = AppHost.openDrawerEntry(control, "Floors").getView();
        shown(plan);
        tap(plan, 60, (plan.getHeight() - 200) / 2 + 60);                      // the door's icon
        dialog(control, InputDialog.class);
        tap(plan, 100, (plan.getHeight() - 200) / 2 + 150);                    // inside the area, off its icons
        dialog(control, AreaDialogFragment.class);
        control.recreate();                                                     // e.g. the device is rotated
        AppHost.idle(50);
        // The main controller holds the activity created by recreate(), which differs from the old
        // one.
        ControlActivity recreated = AppSession.getInstance().getMainController().activity;
        assertTrue(recreated != control);
        // No input or area dialog fragment is restored into the new activity.
        for (Object f : recreated.getSupportFragmentManager().getFragments()) {
            assertFalse(f instanceof InputDialog || f instanceof AreaDialogFragment);
        }
    }

    // --- helpers -----------------------------------------------------------------------------

    /** What one draw of the plan put on the screen. */
    static final class Drawn {
        /**
         * Destination rectangles of every drawBitmap call that has both a source and a destination
         * rectangle, in drawing order.
         */
        final List<Rect> images = new ArrayList<>();
        final List<String> texts = new ArrayList<>();
        /**
         * Overwritten by each drawPath, so it holds the colour of the last path drawn.
         */
        int fill;
    }

    /** Draws the plan until the states of its inputs have come from the panel (their icons are drawn). */
    private static Drawn shown(View plan) {
        // A one-element array, because the lambda cannot assign a local variable.
        Drawn[] drawn = new Drawn[1];
        // Draws again on every poll until an image has been drawn and the front door's region is
        // no longer empty, giving up after 5 s.
        AppHost.until(() -> !(drawn[0] = draw(plan)).images.isEmpty() && !frontDoor().clipRegion.isEmpty(), 5000);
        return drawn[0];
    }

    private static Drawn draw(View plan) {
        Drawn drawn = new Drawn();
        // Needs a laid-out view, because a bitmap cannot be created with zero width or height.
        // Only the three overridden calls are recorded; other draw overloads go to the real
        // canvas.
        plan.draw(new Canvas(Bitmap.createBitmap(plan.getWidth(), plan.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
                drawn.images.add(new Rect(dst));
            }

            @Override
            public void drawPath(Path path, Paint paint) {
                drawn.fill = paint.getColor();
            }

            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.texts.add(text);
            }
        });
        return drawn;
    }

    private static IconRenderer frontDoor() {
        // Looked up again on each call under the key "1-1", so each check sees the renderer stored
        // in keysB at that moment.
        return (IconRenderer) AppSession.getInstance().getScheduleStore().keysB.get("1-1");
    }

    private static void shadowMenu(ControlActivity control, int floor) {
        org.robolectric.Shadows.shadowOf(control).clickMenuItem(floor);
    }

    /** The dialog of this type the screen shows (once it shows one). */
    private static DialogFragment dialog(ControlActivity control, Class<? extends DialogFragment> type) {
        DialogFragment[] shown = new DialogFragment[1];
        AppHost.until(() -> {
            // Keeps the last fragment of the given type whose dialog is showing, and polls for up
            // to 5 s.
            for (Object f : control.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                    shown[0] = (DialogFragment) f;
                }
            }
            return shown[0] != null;
        }, 5000);
        return shown[0];
    }

    private static List<String> titles(DialogFragment dialog) {
        // The dialog's "navigation" bar; the titles are returned in menu order.
        BottomNavigationView bar = dialog.getDialog().findViewById(AppHost.id(dialog.getActivity(), "navigation"));
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < bar.getMenu().size(); i++) {
            titles.add(bar.getMenu().getItem(i).getTitle().toString());
        }
        return titles;
    }

    private static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, with no meta state.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppHost.idle(350);   // past the double-tap timeout, so the next tap is a tap of its own
    }

    /** A quick horizontal fling along y = 200. */
    private static void swipe(View view, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        // Down, one move halfway and up, spread over 40 ms at y = 200, so the detector sees a fast
        // fling.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, toX, 200, 0));
        AppHost.idle(50);
    }

}
