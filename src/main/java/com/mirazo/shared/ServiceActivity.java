/*
 * Screen that lets the user choose one of four service modes and shows the system version.
 * onCreate inflates the layout and starts with every radio disabled and unchecked. Once the
 * communication service is ready, onServiceReady registers the handler, shows the version, enables
 * each radio whose feature code the main controller reports and checks the current mode. Clicks
 * send a mode through selectMode, mode-update messages re-check the radio, and the handler is
 * removed before unbinding.
 */
package com.mirazo.shared;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import app.login.AppSession;
import app.login.BaseListActivity;
import app.login.StringResources;

public class ServiceActivity extends BaseListActivity {
    private RadioButton firstRadio;
    private RadioButton secondRadio;
    private RadioButton thirdRadio;
    private RadioButton fourthRadio;

    /**
     * Sends the mode only when the service exists, sendFlag is set and that button's feature is
     * present. The codes per button are 28, 25, 26 and 27, matching the enabling in
     * onServiceReady.
     */
    private void selectMode(int buttonId, boolean sendFlag) {
        if(commService == null) {
            return;
        }

        boolean commOn = false;

        switch(buttonId) {
            case 0:
                commOn = AppSession.getInstance().getMainController().featureSet.hasCode(28);
                break;

            case 1:
                commOn = AppSession.getInstance().getMainController().featureSet.hasCode(25);
                break;

            case 2:
                commOn = AppSession.getInstance().getMainController().featureSet.hasCode(26);
                break;

            case 3:
                commOn = AppSession.getInstance().getMainController().featureSet.hasCode(27);
                break;

            default:
                break;
        }

        if(commOn && sendFlag) {
            commService.setServiceMode(buttonId);
        }
    }

    /**
     * An index outside 0 to 3 returns without touching any radio.
     */
    private void checkRadio(int radioId) {
        RadioButton radioBtn = null;
        switch(radioId) {
            case 0:
                radioBtn = firstRadio;
                break;

            case 1:
                radioBtn = secondRadio;
                break;

            case 2:
                radioBtn = thirdRadio;
                break;

            case 3:
                radioBtn = fourthRadio;
                break;

            default:
                return;
        }

        radioBtn.setChecked(true);
    }

    @Override
    protected void handleCommMessage(Message msg) {
        // arg1 80 triggers re-checking the current mode. The value is read from statusCache rather
        // than from the message, and every other message goes to the base class.
        switch(msg.arg1) { // update cur mode
            case 80:
                checkRadio(AppSession.getInstance().getMainController().statusCache.selectedOption);
                break;

            default:
                super.handleCommMessage(msg);
                break;
        }
    }

    @Override
    protected void onServiceReady() {
        if(commService == null) {
            return;
        }

        commService.addHandler(handler);

        float systemVersion = AppSession.getInstance().getMainController().siteInfo.version;
        TextView txtVersion = (TextView) findViewByName("txt_system_version");
        // The version is stored in hundredths, so 215 shows as 2.15; the comma replace keeps a dot
        // where the locale would use a comma.
        txtVersion.setText(String.format("%s %2.2f", getString(StringResources.title_system_version), systemVersion / 100.0F).replace(",", "."));

        firstRadio.setEnabled(AppSession.getInstance().getMainController().featureSet.hasCode(28));
        secondRadio.setEnabled(AppSession.getInstance().getMainController().featureSet.hasCode(25));
        thirdRadio.setEnabled(AppSession.getInstance().getMainController().featureSet.hasCode(26));
        fourthRadio.setEnabled(AppSession.getInstance().getMainController().featureSet.hasCode(27));

        checkRadio(AppSession.getInstance().getMainController().statusCache.selectedOption);
    }

    @Override
    protected void onBeforeServiceUnbind() {
        // Undoes the addHandler call made in onServiceReady.
        commService.removeHandler(handler);
    }

    @Override
    public void onBackPressed() {
        Intent result = new Intent();
        // The caller gets ResultAction 18 with RESULT_OK rather than a cancelled result.
        result.putExtra("ResultAction", 18);
        setResult(Activity.RESULT_OK, result);
        this.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is looked up by name in the package named by the session's package name, not
        // through a generated R id.
        setContentView(getResources().getIdentifier("service", "layout", AppSession.getInstance().getPackageName()));

        TextView txtSystemVersion = (TextView) findViewByName("txt_system_version");
        txtSystemVersion.setText(String.format("%s", getString(StringResources.title_system_version)));

        firstRadio = (RadioButton) findViewByName("radioButton1");
        secondRadio = (RadioButton) findViewByName("radioButton2");
        thirdRadio = (RadioButton) findViewByName("radioButton3");
        fourthRadio = (RadioButton) findViewByName("radioButton4");

        // Radios stay disabled until onServiceReady knows which feature codes are present.
        firstRadio.setEnabled(false);
        secondRadio.setEnabled(false);
        thirdRadio.setEnabled(false);
        fourthRadio.setEnabled(false);

        firstRadio.setChecked(false);
        secondRadio.setChecked(false);
        thirdRadio.setChecked(false);
        fourthRadio.setChecked(false);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    public void onRadioButtonClicked(View view) {
        // Matches the clicked view by comparing its id with each radio looked up by name, then
        // sends that radio's mode index.
        if(view.getId() == findViewByName("radioButton1").getId()) {
            selectMode(0, true);
        }
        else if(view.getId() == findViewByName("radioButton2").getId()) {
            selectMode(1, true);
        }
        else if(view.getId() == findViewByName("radioButton3").getId()) {
            selectMode(2, true);
        }
        else if(view.getId() == findViewByName("radioButton4").getId()) {
            selectMode(3, true);
        }
    }
}
