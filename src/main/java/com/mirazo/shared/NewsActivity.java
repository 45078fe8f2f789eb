/*
 * Shows a push-notification information page in a WebView and returns to the caller with RESULT_OK
 * from the save menu item, or RESULT_CANCELED from the home button or back. The page is chosen
 * from the app name and the language string resource.
 */
package com.mirazo.shared;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.webkit.WebView;

import app.login.AppSession;
import app.login.MenuIds;
import app.login.StringResources;
import app.login.ViewIds;

public class NewsActivity extends BaseCommActivity {

    @Override
    public void onBackPressed()
    {
        Intent a = new Intent();
        setResult(RESULT_CANCELED, a);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The layout and WebView are looked up by resource name in the session's package.
        // getIdentifier returns 0 when a name is missing, so resources named news and webview_news
        // must exist there.
        setContentView(getResources().getIdentifier("news","layout",AppSession.getInstance().getPackageName()));

        getIntent().getExtras();

        WebView webview = (WebView) findViewById(getResources().getIdentifier("webview_news", "id", AppSession.getInstance().getPackageName()));

        String url = null;

        // Two page tables exist, one for the app name tested here and one for all others. Each
        // tests the language string with contains in order and uses the first match, falling back
        // to English. Example: a language string containing "FR" selects the French page in either
        // table.
        if ("GUARTO".equals(AppSession.getInstance().getBaseUrl())) {

            if (getString(StringResources.language).contains("DE")) url = "http://www.vendor.example/AlarmPushPartner_de.html";
            else if (getString(StringResources.language).contains("FR")) url = "http://www.vendor.example/AlarmPushPartner_fr.html";
            else url = "http://www.vendor.example/AlarmPushPartner_en.html";

        } else {

            if (getString(StringResources.language).contains("DE")) url = "http://www.vendor.example/AlarmPush_de.html";
            else if (getString(StringResources.language).contains("DK")) url = "http://www.vendor.example/AlarmPush_dk.html";
            else if (getString(StringResources.language).contains("NL")) url = "http://www.vendor.example/AlarmPush_nl.html";
            else if (getString(StringResources.language).contains("FR")) url = "http://www.vendor.example/AlarmPush_fr.html";
            else url = "http://www.vendor.example/AlarmPush_en.html";

        }

        webview.loadUrl(url);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        MenuInflater inflater = getMenuInflater();

        setTitle(StringResources.title_push_notification);

        inflater.inflate(MenuIds.news_options, menu);

        return super.onCreateOptionsMenu(menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        Intent a;
        int resultCode;
        int itemId = item.getItemId();

        // Both buttons finish with an empty result intent, so callers can tell them apart only by
        // the result code. Other items go to the default handling.
        if (itemId == ViewIds.btn_news_save) {
            a = new Intent();
            resultCode = RESULT_OK;
        } else if (itemId == android.R.id.home) {
            a = new Intent();
            resultCode = RESULT_CANCELED;
        } else {

            return super.onOptionsItemSelected(item);
        }

        setResult(resultCode, a);
        finish();
        return true;
    }
}
