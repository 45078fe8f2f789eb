/*
 * Handles the camera web view's page loads and HTTP authentication. When a page finishes, it sends
 * the body height to the page's MyApp.resize script and hides the spinner. Auth challenges from
 * the camera host are answered with the activity's stored credentials.
 */
package com.mirazo.shared;

import android.net.Uri;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class CameraWebViewClient extends WebViewClient {
    final CameraViewActivity activity;

    CameraWebViewClient(CameraViewActivity uiActivity) {
        activity = uiActivity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The height is measured by script inside the loaded page, which is why this runs once
        // loading has finished.
        activity.webView.loadUrl("javascript:MyApp.resize(document.body.getBoundingClientRect().height)");
        super.onPageFinished(view, url);
        activity.hideSpinner();
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        // Only the camera's own host gets the activity credentials; any other host is refused.
        if (host.equalsIgnoreCase(Uri.parse(activity.uri).getHost())) {
            handler.proceed(activity.username, activity.password);
        } else {
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
        }
    }
}
