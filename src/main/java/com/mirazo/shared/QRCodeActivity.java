/*
 * Creates and configures an x3.a_2 in onCreate, passing a title string and "QR_CODE".
 * onActivityResult turns the value returned by x3.a_2.h into a result for the caller. Back returns
 * a plain cancel.
 */
package com.mirazo.shared;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

public class QRCodeActivity extends Activity {

    private IntentIntegrator scanner;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A null value from h means the result was not handled here, so it goes to the default
        // handling instead.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);

        if(result!=null) {

            int resultAction = RESULT_OK;

            Intent resultIntent;

            // Both branches set ResultAction 34. A null a() finishes with RESULT_CANCELED, while a
            // non-null value finishes with RESULT_OK and that value under RASCode.
            if(result.getContents()==null){

                resultAction = RESULT_CANCELED;

                resultIntent = new Intent();

                resultIntent.putExtra("ResultAction", 34);

                setResult(resultAction, resultIntent);
                finish();

            } else {
                resultIntent = new Intent();

                resultIntent.putExtra("ResultAction", 34);
                resultIntent.putExtra("RASCode", result.getContents());

                setResult(resultAction, resultIntent);
                finish();

            }

        } else {
            super.onActivityResult(requestCode, resultCode, data);

        }

    }

    /**
     * Unlike the cancel path in onActivityResult, back sets no ResultAction extra, so a caller
     * reading it gets its own default.
     */
    @Override
    public void onBackPressed() {
        Intent resultIntent;

        int resultAction = RESULT_CANCELED;

        resultIntent = new Intent();

        setResult(resultAction, resultIntent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        scanner = new IntentIntegrator(this);
        scanner.setBeepEnabled(true);
        scanner.setPrompt("Scan QRCode");
        scanner.setDesiredBarcodeFormats("QR_CODE");
        scanner.setOrientationLocked(true);
        scanner.setBarcodeImageEnabled(true);
        scanner.initiateScan();

    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

    }

    @Override
    protected void onPause() {

        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
