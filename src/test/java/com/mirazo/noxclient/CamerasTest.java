/*
 * Robolectric tests drive the camera list, the floor-plan camera icon and the camera screens
 * against a local MJPEG server, and check what the views draw. A shadow gives every SurfaceView a
 * Screen as its holder; Screen counts the bitmaps drawn on the canvases it hands out and keeps the
 * last bitmap and its target rectangle, and tests wait on that counter through nextFrame. Before
 * each test the server is started and its address and credentials are put in system properties.
 * After each test any still-open camera screen is closed, the server stopped and the properties
 * cleared. Touch helpers build one- and two-finger gestures on the line y = 100.
 */
package com.mirazo.noxclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.test.platform.app.InstrumentationRegistry;

import app.login.AppSession;
import app.login.MjpegInputStream;
import app.settings.AlarmEvent;

import com.mirazo.panel.MjpegServer;
import com.mirazo.shared.CameraViewActivity;
import com.mirazo.shared.ControlActivity;
import com.mirazo.shared.MjpegView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Issue 10, cameras: the camera list of the panel's floor-plan configuration and the live view of a
 * camera as MJPEG (the camera stand-in MjpegServer), web page and RTSP (the vpl stand-in). A
 * SurfaceView shows what is drawn on it through {@link Screen}.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CamerasTest.ScreenSurfaceView.class)
public class CamerasTest {

    @Rule
    public final AppHost.Panel panel = new AppHost.Panel();
    /**
     * Tests pass either the matching password "admin" or a wrong one to provoke the login error.
     */
    private final MjpegServer camera = new MjpegServer("admin", "admin");
    /**
     * Set by tap and open to the last camera screen opened, so stopCamera can press back on it.
     */
    private CameraViewActivity shown;

    @Before
    public void startCamera() throws IOException {
        // Started with port 0; the port actually bound is read back with getPort for every URL
        // below.
        camera.start(0);
        System.setProperty("panel.camera", "127.0.0.1:" + camera.getPort());
        System.setProperty("vpl.credentials", "admin:admin");
    }

    @After
    public void stopCamera() {
        // A screen that is already finishing is left alone rather than sent back a second time.
        if (shown != null && !shown.isFinishing()) {
            shown.onBackPressed();
        }
        camera.stop();
        System.clearProperty("panel.camera");
        System.clearProperty("vpl.credentials");
    }

    @Test
    public void cameraListShowsTheCamerasSearchesAndOpensOne() {
        ListView list = openCameraList();
        assertEquals(Arrays.asList("Entrance", "Garden", "Yard"), names(list));

        Toolbar toolbar = AppHost.view((Activity) list.getContext(), "toolbar");
        SearchView search = (SearchView) toolbar.getMenu().findItem(AppHost.id((Activity) list.getContext(), "action_search")).getActionView();
        search.setQuery("GAR", false);
        // The filter is applied asynchronously, so the list is polled for up to 3 s; "GAR" matches
        // only Garden regardless of case.
        AppHost.until(() -> names(list).size() == 1, 3000);
        assertEquals(Arrays.asList("Garden"), names(list));

        CameraViewActivity view = tap(list, 0);
        assertEquals("Garden", view.getTitle().toString());
    }

    @Test
    public void cameraIconOnTheFloorPlanOpensTheCamera() {
        ControlActivity control = login();
        View plan = AppHost.openDrawerEntry(control, "Floors").getView();
        // The plan is drawn once onto a bitmap of its own size before the icon's bounds are read
        // from the region stored under "Entrance".
        plan.draw(new Canvas(Bitmap.createBitmap(plan.getWidth(), plan.getHeight(), Bitmap.Config.ARGB_8888)));
        Rect icon = ((AlarmEvent) AppSession.getInstance().getScheduleStore().keysE.get("Entrance")).clipRegion.getBounds();
        long t = SystemClock.uptimeMillis();
        // A tap at the exact centre of the icon: down, then up 50 ms later at the same point.
        plan.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, icon.exactCenterX(), icon.exactCenterY(), 0));
        plan.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, icon.exactCenterX(), icon.exactCenterY(), 0));
        shown = AppHost.openNext(control, 3000);
        assertEquals("Entrance", shown.getTitle().toString());
        assertNotNull(show(shown).nextFrame());
    }

    @Test
    public void mjpegViewShowsTheFramesAndZoomsPansAndResets() {
        CameraViewActivity view = tap(openCameraList(), 0);
        Screen screen = show(view);
        // The frame is drawn at its native size and centred vertically; a 480 px high view and a
        // 240 px frame would give top = 240 - 120 = 120.
        int top = screen.view.getHeight() / 2 - MjpegServer.HEIGHT / 2;
        Rect fit = new Rect(0, top, MjpegServer.WIDTH, top + MjpegServer.HEIGHT);
        assertEquals(fit, screen.nextFrame());
        assertEquals(MjpegServer.WIDTH, screen.bitmap.getWidth());

        // Spreading two fingers from 200 to 300 px must widen the drawn frame by 300 / 200 = 1.5,
        // within 2 px for rounding.
        pinch(screen.view, 200, 300);
        Rect zoomed = screen.nextFrame();
        assertEquals(MjpegServer.WIDTH * 3 / 2, zoomed.width(), 2);

        // Moving the finger 50 px left shifts the zoomed frame left without changing its width.
        drag(screen.view, 200, 150);
        Rect panned = screen.nextFrame();
        assertTrue(panned.left < zoomed.left);
        assertEquals(zoomed.width(), panned.width(), 2);

        doubleTap(screen.view);
        assertEquals(fit, screen.nextFrame());
    }

    @Test
    public void frameIsCentredWhenFittedOrFilled() {
        AppHost.launch();
        Screen screen = show(open("RTSP", "rtsp://127.0.0.1:" + camera.getPort() + "/live", "admin"));
        screen.nextFrame();
        // Resizing to 800 x 400 re-centres the 320 x 240 frame at native size: left (800 - 320) /
        // 2 = 240, top (400 - 240) / 2 = 80.
        screen.callbacks.get(0).surfaceChanged(screen, 0, 800, 400);
        assertEquals("fitted", new Rect(240, 80, 560, 320), screen.nextFrame());
        ((MjpegView) screen.view).setDisplayMode(4);
        // In display mode 4 the width is filled: 320 x 240 scales to 400 x 300, centred at top
        // (600 - 300) / 2 = 150.
        screen.callbacks.get(0).surfaceChanged(screen, 0, 400, 600);
        assertEquals("filled", new Rect(0, 150, 400, 450), screen.nextFrame());
    }

    @Test
    public void streamStopsWhenPausedOrItsSurfaceGoesAndStartsAgain() throws IOException {
        AppHost.launch();
        String stream = "http://127.0.0.1:" + camera.getPort() + "/stream";
        CameraViewActivity view = open("MJPEG", stream, "admin");
        Screen first = show(view);
        first.nextFrame();
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(view);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(view);
        Screen second = show(view);
        second.nextFrame();
        // The first screen's count is taken, two frames are awaited on the second, and the first
        // count must not have moved.
        int before = first.frames;
        second.nextFrame();
        second.nextFrame();
        assertEquals("paused stream still drawn", before, first.frames);

        // After the surface goes, a source opened by hand is attached and a frame must still
        // arrive, so a destroyed surface does not block a new stream.
        second.callbacks.get(0).surfaceDestroyed(second);
        HttpURLConnection request = (HttpURLConnection) new URL(stream).openConnection();
        // HTTP Basic authentication: the Base64 of "user:password" after the word Basic.
        request.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString("admin:admin".getBytes(StandardCharsets.UTF_8)));
        ((MjpegView) second.view).setSource(new MjpegInputStream(request.getInputStream()), view);
        assertNotNull(second.nextFrame());
    }

    @Test
    public void ffmpegViewPansAndRendersAgainAfterAPause() {
        AppHost.launch();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraFFmpegActivity.class).putExtra("NAME", "Camera")
                .putExtra("URI", "rtsp://127.0.0.1:" + camera.getPort() + "/live").putExtra("USERNAME", "admin").putExtra("PASSWORD", "admin");
        CameraFFmpegActivity view = AppHost.open(intent);
        try {
            show(view, "surfaceView");
            View window = view.getWindow().getDecorView();
            // Zooming in first gives the drag room to pan.
            pinch(window, 200, 300);
            float left = view.viewport.left;
            drag(window, 200, 150);
            // Moving the finger left must push the viewport's left edge to a larger value.
            assertTrue("panned", view.viewport.left > left);

            // Pausing and resuming must leave the render loop running once the surface is shown
            // again.
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(view);
            InstrumentationRegistry.getInstrumentation().callActivityOnResume(view);
            show(view, "surfaceView");
            assertTrue(view.running);
        } finally {
            // the decoder stand-in holds one stream at a time, so the render thread ends here
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(view);
        }
    }

    @Test
    public void webViewLoadsTheCameraPageAndAnswersItsLogin() throws IOException {
        CameraViewActivity view = tap(openCameraList(), 1);
        WebView web = AppHost.view(view, "webView");
        String page = "http://127.0.0.1:" + camera.getPort() + "/";
        // Row 1 is a web-page camera: its view loads the server's root URL.
        assertEquals(page, shadowOf(web).getLastLoadedUrl());

        List<String> answer = new ArrayList<>();
        // Records the credentials the app offers instead of sending them anywhere.
        HttpAuthHandler login = new HttpAuthHandler() {
            @Override
            public void proceed(String username, String password) {
                answer.add(username + ":" + password);
            }
        };
        // A request from a host other than the camera's must get no credentials.
        shadowOf(web).getWebViewClient().onReceivedHttpAuthRequest(web, login, "192.0.2.7", "Camera");
        assertTrue("another host gets no credentials", answer.isEmpty());
        shadowOf(web).getWebViewClient().onReceivedHttpAuthRequest(web, login, "127.0.0.1", "Camera");
        // The recorded credentials are sent to the server as Basic auth; a 200 shows they are the
        // ones it accepts.
        HttpURLConnection request = (HttpURLConnection) new URL(page).openConnection();
        request.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString(answer.get(0).getBytes(StandardCharsets.UTF_8)));
        assertEquals(200, request.getResponseCode());

        // Finishing the page hides the loading spinner.
        shadowOf(web).getWebViewClient().onPageFinished(web, page);
        assertEquals(View.INVISIBLE, AppHost.view(view, "spinner").getVisibility());
    }

    @Test
    public void rtspViewShowsTheDecodersFrames() {
        // Row 2 streams RTSP; its decoded frames arrive on the same Screen.
        Screen screen = show(tap(openCameraList(), 2));
        screen.nextFrame();
        // A copy, so the next frame cannot alter the pixels kept for comparison.
        Bitmap first = screen.bitmap.copy(Bitmap.Config.ARGB_8888, false);
        assertEquals(320, first.getWidth());
        assertEquals(240, first.getHeight());
        screen.nextFrame();
        // Consecutive frames differ at pixel (0, 0), so the view shows new frames rather than one
        // repeated.
        assertNotEquals(first.getPixel(0, 0), screen.bitmap.getPixel(0, 0));
    }

    @Test
    public void streamReaderSplitsFramesAtTheirBoundaries() throws IOException {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Three parts: one with both content type and length, one with only the type, one with
        // only the length, so the reader must find frame ends both by length and by scanning.
        String[] headers = {"Content-Type: image/jpeg\r\nContent-Length: %d", "Content-Type: image/jpeg", "Content-Length: %d"};
        for (int n = 0; n < headers.length; n++) {
            byte[] jpeg = MjpegServer.frame(n);
            // Each part is a boundary line, its headers, a blank line, the JPEG bytes and a CRLF;
            // ISO-8859-1 keeps one byte per character.
            stream.write(("--frame\r\n" + String.format(headers[n], jpeg.length) + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            stream.write(jpeg);
            stream.write("\r\n".getBytes(StandardCharsets.ISO_8859_1));
        }
        MjpegInputStream reader = new MjpegInputStream(new ByteArrayInputStream(stream.toByteArray()));
        for (int n = 0; n < headers.length; n++) {
            byte[] jpeg = MjpegServer.frame(n);
            Bitmap expected = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
            Bitmap frame = reader.readFrame();
            assertNotNull("frame " + n, frame);
            // The centre pixel (160, 120) must match the JPEG decoded directly.
            assertEquals("frame " + n, expected.getPixel(160, 120), frame.getPixel(160, 120));
        }
        // 4000 copies of a 14-character HTML line, 56,000 bytes with no frame in them, must end in
        // an IOException rather than a frame.
        MjpegInputStream page = new MjpegInputStream(new ByteArrayInputStream("<p>Camera</p>\n".repeat(4000).getBytes(StandardCharsets.ISO_8859_1)));
        assertThrows(IOException.class, page::readFrame);
    }

    @Test
    public void wrongPasswordShowsTheVideoError() {
        AppHost.launch();
        // A wrong password on an MJPEG stream shows the app's video error text.
        open("MJPEG", "http://127.0.0.1:" + camera.getPort() + "/stream", "wrong");
        assertEquals(shown.getString(app.login.StringResources.error_video_stream), AppHost.snackbar(shown));
        shown.onBackPressed();
        // On RTSP the error text is a fixed English string.
        open("RTSP", "rtsp://127.0.0.1:" + camera.getPort() + "/live", "wrong");
        assertEquals("Could not open video!", AppHost.snackbar(shown));
    }

    @Test
    public void zoomStaysBetweenTheWholeFrameAndHundredUnits() {
        AppHost.launch();
        Screen screen = show(open("RTSP", "rtsp://127.0.0.1:" + camera.getPort() + "/live", "admin"));
        Rect fit = screen.nextFrame();
        // Pinching in from 300 to 200 would shrink the frame below its fitted size, so it stays at
        // the fit.
        pinch(screen.view, 300, 200);
        assertEquals("wider than the frame", fit, screen.nextFrame());
        // A fourfold spread is refused and the frame keeps its fitted rectangle.
        pinch(screen.view, 200, 800);
        assertEquals("under 100 units", fit, screen.nextFrame());
        // A 2.5-fold spread is accepted.
        pinch(screen.view, 200, 500);
        assertEquals(MjpegServer.WIDTH * 5 / 2, screen.nextFrame().width(), 2);
    }

    private ListView openCameraList() {
        return AppHost.openDrawerEntry(login(), "Cameras").getView().findViewById(android.R.id.list);
    }

    /** Logs in to a system with the panel's floor-plan configuration, which holds its cameras. */
    private ControlActivity login() {
        return AppHost.loginWithCode(panel, "1111", "1");
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built fresh through getView with no view to reuse, and its camera name
            // is read.
            View row = list.getAdapter().getView(i, null, list);
            names.add(((TextView) row.findViewById(AppHost.id((Activity) list.getContext(), "txt_camera_name"))).getText().toString());
        }
        return names;
    }

    private CameraViewActivity tap(ListView list, int row) {
        // The row index is also passed as the item id; the camera screen that opens within 3 s is
        // recorded in shown.
        list.performItemClick(null, row, row);
        shown = AppHost.openNext((Activity) list.getContext(), 3000);
        return shown;
    }

    /** Opens the camera view as the camera list does, with user admin and the given password. */
    private CameraViewActivity open(String mode, String uri, String password) {
        // The mode name, such as "MJPEG" or "RTSP", is a boolean extra chosen by the caller.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraViewActivity.class).putExtra(mode, true)
                .putExtra("NAME", "Camera").putExtra("URI", uri).putExtra("USERNAME", "admin").putExtra("PASSWORD", password);
        shown = AppHost.open(intent);
        return shown;
    }


    /** The surface of the camera view's MjpegView, created and sized as the system does. */
    private static Screen show(CameraViewActivity view) {
        return show(view, "mjpegView");
    }

    private static Screen show(Activity view, String name) {
        SurfaceView surface = AppHost.view(view, name);
        // The Screen comes from the shadow that Config installs for every SurfaceView.
        Screen screen = ((ScreenSurfaceView) Shadow.extract(surface)).screen;
        screen.view = surface;
        // A copy is looped over so a callback that adds or removes callbacks does not break the
        // iteration.
        for (SurfaceHolder.Callback callback : new ArrayList<>(screen.callbacks)) {
            callback.surfaceCreated(screen);
            // Each callback gets the surface as created and then sized to the view's current width
            // and height.
            callback.surfaceChanged(screen, 0, surface.getWidth(), surface.getHeight());
        }
        return screen;
    }

    /** Two fingers on the line y = 100, spread (or closed) from one span to another: the first
     *  move, 40 px short of fromSpan, starts the gesture, the second scales by fromSpan / toSpan. */
    private static void pinch(View view, float fromSpan, float toSpan) {
        float x = MjpegServer.WIDTH / 2f;
        // The first finger spacing starts 40 px on the other side of fromSpan: pinch(200, 300)
        // starts at 160, moves to 200, then to 300; pinch(300, 200) starts at 340.
        float start = fromSpan - Math.signum(toSpan - fromSpan) * 40;
        long t = SystemClock.uptimeMillis();
        // Pointer index 1 is packed into the action so POINTER_DOWN and POINTER_UP refer to the
        // second finger.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        touch(view, t, t, MotionEvent.ACTION_DOWN, x - start / 2);
        touch(view, t, t + 10, MotionEvent.ACTION_POINTER_DOWN | second, x - start / 2, x + start / 2);
        touch(view, t, t + 20, MotionEvent.ACTION_MOVE, x - fromSpan / 2, x + fromSpan / 2);
        touch(view, t, t + 30, MotionEvent.ACTION_MOVE, x - toSpan / 2, x + toSpan / 2);
        touch(view, t, t + 40, MotionEvent.ACTION_POINTER_UP | second, x - toSpan / 2, x + toSpan / 2);
        touch(view, t, t + 50, MotionEvent.ACTION_UP, x - toSpan / 2);
    }

    private static void drag(View view, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        touch(view, t, t, MotionEvent.ACTION_DOWN, fromX);
        // One finger over 60 ms with a halfway move between start and end.
        touch(view, t, t + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2);
        touch(view, t, t + 40, MotionEvent.ACTION_MOVE, toX);
        touch(view, t, t + 60, MotionEvent.ACTION_UP, toX);
    }

    private static void doubleTap(View view) {
        long t = SystemClock.uptimeMillis();
        // Two 50 ms taps at x = 100, the second starting 150 ms after the first.
        touch(view, t, t, MotionEvent.ACTION_DOWN, 100);
        touch(view, t, t + 50, MotionEvent.ACTION_UP, 100);
        touch(view, t + 150, t + 150, MotionEvent.ACTION_DOWN, 100);
        touch(view, t + 150, t + 200, MotionEvent.ACTION_UP, 100);
    }

    /** A touch event with one pointer per x, all on the line y = 100. */
    private static void touch(View view, long down, long time, int action, float... xs) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            coords[i].y = 100;
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        // Meta and button state, device, edge flags, source and flags are all zero; x and y
        // precision are 1.
        view.dispatchTouchEvent(MotionEvent.obtain(down, time, action, xs.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /** What a SurfaceView shows: the frame bitmap drawn last and where it was drawn. */
    static final class Screen implements SurfaceHolder {
        /**
         * Filled by the view through addCallback; show replays surface events to these.
         */
        final List<Callback> callbacks = new ArrayList<>();
        View view;
        /**
         * Volatile so writes made while drawing are seen by the test thread polling in nextFrame.
         */
        volatile Bitmap bitmap;
        volatile Rect drawn;
        volatile int frames;

        /** Waits for the next frame and returns where it was drawn. */
        Rect nextFrame() {
            // The count is taken before waiting, so only a frame drawn after this call ends the
            // wait of up to 5 s.
            int seen = frames;
            AppHost.until(() -> frames > seen, 5000);
            return drawn;
        }

        @Override
        public Canvas lockCanvas() {
            // A fresh canvas per lock whose bitmap drawing records the frame and target instead of
            // painting.
            return new Canvas() {
                @Override
                public void drawBitmap(Bitmap frame, Rect src, Rect dst, Paint paint) {
                    bitmap = frame;
                    // Copied so later changes to the caller's rectangle do not alter the recorded
                    // one.
                    drawn = new Rect(dst);
                    frames++;
                }
            };
        }

        @Override
        public Canvas lockCanvas(Rect dirty) {
            return lockCanvas();
        }

        /**
         * Nothing to post: the frame was recorded when it was drawn.
         */
        @Override
        public void unlockCanvasAndPost(Canvas canvas) {
        }

        @Override
        public void addCallback(Callback callback) {
            callbacks.add(callback);
        }

        @Override
        public void removeCallback(Callback callback) {
            callbacks.remove(callback);
        }

        @Override
        public boolean isCreating() {
            return false;
        }

        @Override
        public void setType(int type) {
        }

        @Override
        public void setFixedSize(int width, int height) {
        }

        @Override
        public void setSizeFromLayout() {
        }

        @Override
        public void setFormat(int format) {
        }

        @Override
        public void setKeepScreenOn(boolean screenOn) {
        }

        @Override
        public Rect getSurfaceFrame() {
            // The surface is as large as the view currently is.
            return new Rect(0, 0, view.getWidth(), view.getHeight());
        }

        @Override
        public Surface getSurface() {
            return null;
        }
    }

    /** A SurfaceView whose holder is a {@link Screen}. */
    @Implements(SurfaceView.class)
    public static class ScreenSurfaceView extends ShadowSurfaceView {
        /**
         * One Screen per SurfaceView instance, created with its shadow.
         */
        final Screen screen = new Screen();

        @Override
        @Implementation
        protected SurfaceHolder getHolder() {
            return screen;
        }
    }
}
