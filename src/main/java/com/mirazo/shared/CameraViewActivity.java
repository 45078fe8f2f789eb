/*
 * Shows a camera stream in one of three modes chosen by intent flags and checked in this order:
 * web page, MJPEG, then RTSP. onCreate only reads the extras; onResume calls startStream, which
 * sets the layout for the mode, shows the spinner and starts loading, and onPause calls
 * stopStream, so each resume builds a new view. stopStream uses the streamType recorded by the
 * last start to release the matching resources. Leaving by back or home stops the stream and
 * returns ResultAction 18.
 */
package com.mirazo.shared;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import app.login.AppSession;
import app.login.MenuIds;
import org.apache.http.impl.client.DefaultHttpClient;

public class CameraViewActivity extends BaseCommActivity {

    String username;
    String password;
    private String name;
    String uri;
    WebView webView;
    MjpegView mjpegView;
    private boolean webViewEnabled;
    private boolean mjpegEnabled;
    private boolean rtspEnabled;
    CameraViewActivity activity;
    private float zoomLevel = 1.0f;
    private ProgressBar progressBar;
    private OpenVideoTask rtspTask;
    DefaultHttpClient httpClient;
    /**
     * Set by startStream to the mode it started, and read by stopStream to choose what to release.
     */
    private StreamType streamType;

    final void hideSpinner() {
        progressBar.setVisibility(View.INVISIBLE);
    }

    private void showSpinner() {
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Layouts are looked up by name in the app package, so each mode's layout must define a view
     * named "spinner" and its stream view.
     */
    private void startStream() {
        if (webViewEnabled) {
            streamType = StreamType.HTML;
            setContentView(getResources().getIdentifier("camera_webview", "layout", AppSession.getInstance().getPackageName()));
            progressBar = (ProgressBar) findViewByName("spinner");
            showSpinner();
            webView = (WebView) findViewByName("webView");
            webView.setWebViewClient(new CameraWebViewClient(this));
            // The activity itself is exposed to page scripts under the name "MyApp".
            webView.addJavascriptInterface(this, "MyApp");
            WebSettings webSettings = webView.getSettings();
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setSupportZoom(true);
            webView.loadUrl(uri);
        } else if (mjpegEnabled) {
            streamType = StreamType.MJPEG;
            setContentView(getResources().getIdentifier("camera_mjpegview", "layout", AppSession.getInstance().getPackageName()));
            progressBar = (ProgressBar) findViewByName("spinner");
            showSpinner();
            mjpegView = (MjpegView) findViewByName("mjpegView");
            // MJPEG loading runs in a background task given the plain URI.
            new CameraStreamLoadTask(this).execute(uri);
        } else if (rtspEnabled) {
            streamType = StreamType.RTSP;
            setContentView(getResources().getIdentifier("camera_mjpegview", "layout", AppSession.getInstance().getPackageName()));
            progressBar = (ProgressBar) findViewByName("spinner");
            showSpinner();
            mjpegView = (MjpegView) findViewByName("mjpegView");
            String useUri;
            if ((password.length() > 0) && (username.length() > 0)) {
                // strip the scheme prefix before inserting the credentials
                String uriActual = uri.substring(7);
                useUri = "rtsp://" + username.trim() + ":" + password.trim() + "@" + uriActual.trim();
            } else {
                useUri = uri.trim();
            }
            rtspTask = new OpenVideoTask(this);
            rtspTask.execute(useUri);
        }
    }

    /**
     * The HTML mode has no case, so stopping leaves the web view as it is apart from showing the
     * spinner. Exceptions are printed instead of thrown, so pause and back still finish.
     */
    private void stopStream() {
        try {
            showSpinner();
            switch (streamType) {
                case MJPEG:
                    mjpegView.stopStream();
                    // MJPEG also shuts down the HTTP client's connection manager.
                    httpClient.getConnectionManager().shutdown();
                    break;
                case RTSP:
                    mjpegView.stopStream();
                    // RTSP cancels the opening task, interrupting it if it is running.
                    rtspTask.cancel(true);
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onServiceReady() {
        if (commService != null)
            commService.addHandler(handler);
    }

    @Override
    protected void onBeforeServiceUnbind() {
        if (commService != null)
            commService.removeHandler(handler);
    }

    @Override
    public void onBackPressed() {
        stopStream();
        Intent intent = new Intent();
        intent.putExtra("ResultAction", 18);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * No content view is set here; startStream sets it on each resume according to the flags read
     * below.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        activity = this;
        name = extras.getString("NAME");
        uri = extras.getString("URI");
        username = extras.getString("USERNAME");
        password = extras.getString("PASSWORD");
        webViewEnabled = extras.getBoolean("WEBVIEW");
        mjpegEnabled = extras.getBoolean("MJPEG");
        rtspEnabled = extras.getBoolean("RTSP");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The title is the camera name from the intent extras.
        setTitle(name);
        getMenuInflater().inflate(MenuIds.input_options, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == android.R.id.home) {
            // Home behaves like back: stop the stream, then return ResultAction 18.
            stopStream();
            Intent intent = new Intent();
            intent.putExtra("ResultAction", 18);
            setResult(RESULT_OK, intent);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        // onResume starts the stream again on a new view
        stopStream();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        startStream();
    }
}
