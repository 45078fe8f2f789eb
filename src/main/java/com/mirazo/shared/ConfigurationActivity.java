/*
 * Edits one stored system entry. onCreate loads the entry by id, or starts a blank SystemData when
 * the id is empty, and fills the form from it. While the user edits, the checkbox handlers and
 * onActivityResult keep the SystemData fields and the two credential fields in step. saveSystem
 * copies the form back into the same SystemData and stores it through the SettingsManager, and
 * deleteSystem removes it; both finish with ResultAction 2. Every view is looked up by resource
 * name in the package that AppSession's getPackageName returns, and every handler relies on onCreate
 * having set system.
 */
package com.mirazo.shared;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import app.login.AppSession;
import app.login.MenuIds;
import app.login.StringResources;
import app.login.ViewIds;
import rpc.SecurityLevel;
import com.google.zxing.integration.android.IntentIntegrator;
import app.settings.SettingsManager;
import app.settings.SystemData;

public class ConfigurationActivity extends BaseCommActivity
{
    /**
     * Id of the entry being edited, where empty means a new entry. It comes from the intent or the
     * saved state in onCreate, saveSystem overwrites it with the assigned title, and
     * onCreateOptionsMenu uses it to decide whether Delete is shown.
     */
    private String systemId;
    /**
     * The main controller from AppSession, used both to read system entries and to store them.
     */
    private SettingsManager systemRepository;
    /**
     * Entry being edited. It stays null until onCreate assigns it, so no handler may run before
     * onCreate.
     */
    private SystemData system = null;
    /**
     * Starts a scanner limited to QR codes, with a beep, a locked orientation and the barcode
     * image kept. The scanned text returns through onActivityResult as the SCAN_RESULT extra.
     */
    private void startQrScan()
    {
        IntentIntegrator qrScan = new IntentIntegrator(this);
        qrScan.setBeepEnabled(true);
        qrScan.setPrompt("Scan QRCode");
        qrScan.setDesiredBarcodeFormats("QR_CODE");
        qrScan.setOrientationLocked(true);
        qrScan.setBarcodeImageEnabled(true);
        qrScan.initiateScan();
    }

    /**
     * Only an entry with a non-empty title has been stored, so a new entry that was never saved is
     * left alone and the activity stays open.
     */
    private void deleteSystem()
    {
        if (this.system.title.length() > 0)
        {
            AppSession.getInstance().getMainController().removeConfig(this.system);

            // ResultAction 2 is the same value a normal save returns, so the caller handles a
            // delete and a save alike.
            Intent returnIntent = new Intent();
            returnIntent.putExtra("ResultAction", 2);
            setResult(RESULT_OK, returnIntent);
            finish();
        }
    }

    /**
     * Reads every form field into system, fills one credential pair according to cb_system_auth,
     * and stores the entry. It finishes only when save is true. onSaveInstanceState passes false,
     * so the edits are stored before the activity can be destroyed, without closing it.
     */
    private void saveSystem(boolean save)
    {
        String buf;
        long ts = 0;
        // A new system gets a zero-padded id built from the saved timestamp
        if (system.title.length() == 0)
        {
            // The new id is the saved timestamp padded with zeros to at least eight digits. For
            // example, 42 becomes "00000042", while a value with more than eight digits is kept
            // whole.
            ts = systemRepository.getSavedTimestamp();
            this.system.title = String.format("%08d", ts);
        }
        // Keeping systemId equal to the title lets a later onSaveInstanceState record the assigned
        // id. A recreated activity then reloads the stored entry instead of creating another one.
        this.systemId = this.system.title;
        // The mapping is edt_system_name to name, edt_system_port to location,
        // edt_system_ip_address_extern to model, edt_system_ip_address_intern to serial and
        // edt_system_floor to note. onCreate uses the same mapping in reverse.
        this.system.name = ((EditText) findViewById(this.getResources().getIdentifier("edt_system_name", "id", AppSession.getInstance().getPackageName()))).getText().toString();
        this.system.location = ((EditText) findViewById(this.getResources().getIdentifier("edt_system_port", "id", AppSession.getInstance().getPackageName()))).getText().toString();
        this.system.model = ((EditText) findViewById(this.getResources().getIdentifier("edt_system_ip_address_extern", "id", AppSession.getInstance().getPackageName()))).getText().toString();
        this.system.serial = ((EditText) findViewById(this.getResources().getIdentifier("edt_system_ip_address_intern", "id", AppSession.getInstance().getPackageName()))).getText().toString();
        // The four checkboxes map in order to enabled, readOnly, legacy and hidden.
        this.system.enabled = (((CheckBox) findViewById(this.getResources().getIdentifier("cb_system_push", "id", AppSession.getInstance().getPackageName()))).isChecked()) ? true : false;
        this.system.readOnly = (((CheckBox) findViewById(this.getResources().getIdentifier("cb_system_critical_alerts", "id", AppSession.getInstance().getPackageName()))).isChecked()) ? true : false;
        this.system.legacy = (((CheckBox) findViewById(this.getResources().getIdentifier("cb_system_auth", "id", AppSession.getInstance().getPackageName()))).isChecked()) ? true : false;
        this.system.hidden = (((CheckBox) findViewById(this.getResources().getIdentifier("cb_system_RAS", "id", AppSession.getInstance().getPackageName()))).isChecked()) ? true : false;
        this.system.note = ((EditText) findViewById(this.getResources().getIdentifier("edt_system_floor", "id", AppSession.getInstance().getPackageName()))).getText().toString();
        // With legacy set, the two credential fields hold tag and altTag, and key and version are
        // cleared. Otherwise they hold key and version, and tag and altTag are cleared. Only one
        // pair is ever kept, and the security level is set to match.
        if (this.system.legacy)
        {
            this.system.level = SecurityLevel.SECURITY_LEVEL_4_DYNAMIC_KEY_AUTHENTICATION;
            this.system.key = "";
            this.system.version = "";
            this.system.tag = ((EditText) findViewById(this.getResources().getIdentifier("edt_system_key", "id", AppSession.getInstance().getPackageName()))).getText().toString();
            this.system.altTag = ((EditText) findViewById(this.getResources().getIdentifier("edt_system_user_code", "id", AppSession.getInstance().getPackageName()))).getText().toString();
        }
        else
        {
            this.system.key = ((EditText) findViewById(this.getResources().getIdentifier("edt_system_key", "id", AppSession.getInstance().getPackageName()))).getText().toString();
            buf = ((EditText) findViewById(this.getResources().getIdentifier("edt_system_user_code", "id", AppSession.getInstance().getPackageName()))).getText().toString();
            // The user code is cut to its first nine characters, so "1234567890" is stored as
            // "123456789".
            if (buf.length() > 9)
            {
                buf = ((EditText) findViewById(this.getResources().getIdentifier("edt_system_user_code", "id", AppSession.getInstance().getPackageName()))).getText().toString().substring(0, 9);
            }
            this.system.version = buf;

            this.system.tag = "";
            this.system.altTag = "";
            this.system.level = SecurityLevel.SECURITY_LEVEL_2_STATIC_KEY_USERCODE;
        }

        // The entry is stored in both modes; context is inherited from BaseCommActivity.
        systemRepository.saveSiteConfig(context, this.system);

        // With save false the activity stays open and the form keeps what the user typed.
        if (save)
        {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("ResultAction", 2);
            setResult(RESULT_OK, returnIntent);
            finish();
        }
    }

    /**
     * Hides the RAS checkbox and enables cb_system_auth unless system is hidden, so the lock that
     * onCreate sets in hidden mode stays. When requery is true, it also relabels and refills both
     * credential fields from system. If cb_system_auth is checked, the fields
     * show a login name from tag as plain text and a password from altTag. If it is not checked,
     * they show a masked key from key and a masked numeric user code from version.
     */
    private void updateLoginFields(boolean requery)
    {
        ((CheckBox) this.findViewByName("cb_system_RAS")).setVisibility(View.INVISIBLE);
        boolean isHidden = (this.system.hidden);
        this.findViewByName("cb_system_auth").setEnabled(!isHidden);

        if (requery)
        {
            // The fields are filled from system and not from what was typed, so callers set or
            // clear system's credential fields before calling this.
            if (((CheckBox) this.findViewById(this.getResources().getIdentifier("cb_system_auth", "id", AppSession.getInstance().getPackageName()))).isChecked())
            {
                ((TextView) findViewById(this.getResources().getIdentifier("txt_system_key", "id", AppSession.getInstance().getPackageName()))).setText(StringResources.title_user_login_name);
                ((EditText) findViewById(this.getResources().getIdentifier("edt_system_key", "id", AppSession.getInstance().getPackageName()))).setText(this.system.tag);
                ((EditText) this.findViewById(this.getResources().getIdentifier("edt_system_key", "id", AppSession.getInstance().getPackageName()))).setInputType(InputType.TYPE_CLASS_TEXT);
                ((TextView) findViewById(this.getResources().getIdentifier("txt_system_user_code", "id", AppSession.getInstance().getPackageName()))).setText(StringResources.title_user_login_password);
                ((EditText) findViewById(this.getResources().getIdentifier("edt_system_user_code", "id", AppSession.getInstance().getPackageName()))).setText(this.system.altTag);
                ((EditText) this.findViewById(this.getResources().getIdentifier("edt_system_user_code", "id", AppSession.getInstance().getPackageName()))).setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            else
            {
                ((TextView) findViewById(this.getResources().getIdentifier("txt_system_key", "id", AppSession.getInstance().getPackageName()))).setText(StringResources.title_key);
                ((TextView) findViewById(this.getResources().getIdentifier("txt_system_user_code", "id", AppSession.getInstance().getPackageName()))).setText(StringResources.title_user_code);
                ((EditText) findViewById(this.getResources().getIdentifier("edt_system_key", "id", AppSession.getInstance().getPackageName()))).setText(this.system.key);
                ((EditText) this.findViewById(this.getResources().getIdentifier("edt_system_key", "id", AppSession.getInstance().getPackageName()))).setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                ((EditText) this.findViewById(this.getResources().getIdentifier("edt_system_user_code", "id", AppSession.getInstance().getPackageName()))).setInputType(InputType.TYPE_CLASS_NUMBER);
                ((EditText) this.findViewById(this.getResources().getIdentifier("edt_system_user_code", "id", AppSession.getInstance().getPackageName()))).setTransformationMethod(PasswordTransformationMethod.getInstance());
                ((EditText) findViewById(this.getResources().getIdentifier("edt_system_user_code", "id", AppSession.getInstance().getPackageName()))).setText(this.system.version);
            }
        }
    }

    /**
     * Handles two kinds of result: a scan carrying SCAN_RESULT, and the result of the NewsActivity
     * started by the push checkbox (request 0). A cancelled scan (result code 0) changes nothing,
     * while a cancelled NewsActivity turns push off.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {

        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != RESULT_CANCELED || requestCode == 0)
        {
            if (data.hasExtra("SCAN_RESULT"))
            {
                String result = data.getStringExtra("SCAN_RESULT");
                // A scanned code switches the entry to hidden and legacy mode and keeps the code
                // as rasCode. setChecked does not run cb_system_auth's click handler, so
                // updateLoginFields is called here to switch to the login-name fields.
                this.system.hidden = true;
                this.system.rasCode = result;
                this.system.legacy = true;
                ((CheckBox) findViewById(this.getResources().getIdentifier("cb_system_auth", "id", AppSession.getInstance().getPackageName()))).setChecked(true);
                this.updateLoginFields(true);
            }
            else
            {
                // Any code but RESULT_OK, such as RESULT_CANCELED, turns enabled off, and
                // the push checkbox is set to match.
                if (resultCode == RESULT_OK)
                {
                    this.system.enabled = true;
                }
                else
                {
                    this.system.enabled = false;
                }

                ((CheckBox) findViewById(this.getResources().getIdentifier("cb_system_push", "id", AppSession.getInstance().getPackageName()))).setChecked(this.system.enabled);
            }
        }
    }

    /**
     * Finishes without calling setResult, so nothing is stored and the caller gets no ResultAction
     * extra.
     */
    public void onBackPressed()
    {
        finish();
    }

    /**
     * Click handler for several checkboxes that tells them apart by view id. The ids are resolved
     * by name at run time, so they are compared one by one instead of in a switch. Checking push
     * starts NewsActivity, and its result sets enabled in onActivityResult; unchecking push clears
     * enabled at once. The critical alerts box is mirrored into readOnly.
     */
    public void onCheckboxCriticalAlertsClicked(View view)
    {
        boolean checked = ((CheckBox) view).isChecked();
        int cb_push_id = this.getResources().getIdentifier("cb_system_push", "id", AppSession.getInstance().getPackageName());
        int cb_auth_id = this.getResources().getIdentifier("cb_system_auth", "id", AppSession.getInstance().getPackageName());
        int cb_ca_id = this.getResources().getIdentifier("cb_system_critical_alerts", "id", AppSession.getInstance().getPackageName());

        if (view.getId() == cb_push_id)
                {
                    if (checked)
                    {
                        Intent modulesIntent = new Intent(this, NewsActivity.class);
                        startActivityForResult(modulesIntent, 0);
                    }
                    else
                    {
                        this.system.enabled = false;
                        this.updateLoginFields(false);
                    }
                }
        else if (view.getId() == cb_ca_id)
                {
                    if (checked)
                    {
                        this.system.readOnly = true;
                    }
                    else
                    {
                        this.system.readOnly = false;
                    }
                }
        else if (view.getId() == cb_auth_id)
                {
                    // Authentication mode changed: clear all stored credentials
                    this.system.altTag = "";
                    this.system.tag = "";
                    this.system.version = "";
                    this.system.key = "";
                    // The credentials were cleared first, so this refill leaves both fields empty
                    // under the labels and input types of the new mode.
                    this.updateLoginFields(true);
                }
    }

    /**
     * Handles push in the same way as onCheckboxCriticalAlertsClicked. Unchecking auth while RAS
     * is checked also unchecks RAS, because RAS mode is only set up together with auth mode, as
     * onCheckboxRASClicked shows.
     */
    public void onCheckboxPushClicked(View view)
    {
        boolean checked = ((CheckBox) view).isChecked();
        int cb_push_id = this.getResources().getIdentifier("cb_system_push", "id", AppSession.getInstance().getPackageName());
        int cb_auth_id = this.getResources().getIdentifier("cb_system_auth", "id", AppSession.getInstance().getPackageName());

        if (view.getId() == cb_push_id)
                {
                    if (checked)
                    {
                        Intent modulesIntent = new Intent(this, NewsActivity.class);
                        startActivityForResult(modulesIntent, 0);
                    }
                    else
                    {
                        this.system.enabled = false;
                        this.updateLoginFields(false);
                    }
                }
        else if (view.getId() == cb_auth_id)
                {
                    if (!checked)
                    {
                        if (((CheckBox) this.findViewByName("cb_system_RAS")).isChecked())
                        {
                            ((CheckBox) this.findViewByName("cb_system_RAS")).setChecked(false);
                            // setChecked alone does not run the RAS click handler, so callOnClick
                            // runs it to clear hidden and rasCode and to unlock the internal
                            // address field.
                            this.findViewByName("cb_system_RAS").callOnClick();
                        }
                    }

                    // Authentication mode changed: clear all stored credentials
                    this.system.altTag = "";
                    this.system.tag = "";
                    this.system.version = "";
                    this.system.key = "";

                    // The fields are refilled only after the credentials are cleared, so they come
                    // up empty in the new mode.
                    this.updateLoginFields(true);
                }
    }

    /**
     * Checking RAS forces auth on, writes fixed values into the port and external address fields,
     * and clears and locks the internal address field. It then starts the QR scan once camera
     * permission is held, and the code reaches system through onActivityResult. Unchecking RAS
     * clears hidden and rasCode and unlocks the internal address field.
     */
    public void onCheckboxRASClicked(View view)
    {
        boolean checked = ((CheckBox) view).isChecked();
        int cb_id = this.getResources().getIdentifier("cb_system_RAS", "id", AppSession.getInstance().getPackageName());

        if (view.getId() == cb_id)
        {
            if (checked)
            {
                ((CheckBox) this.findViewByName("cb_system_auth")).setChecked(true);
                // callOnClick makes the auth checkbox's click handler run as if the user had
                // tapped it, which clears the stored credentials.
                this.findViewByName("cb_system_auth").callOnClick();

                ((EditText) this.findViewByName("edt_system_port")).setText("4331");
                ((EditText) this.findViewByName("edt_system_ip_address_extern")).setText("ras.service.example");
                ((EditText) this.findViewByName("edt_system_ip_address_intern")).setText("");
                this.findViewByName("edt_system_ip_address_intern").setEnabled(false);

                // Request code 100 is matched in onRequestPermissionsResult, which starts the scan
                // if permission is granted. If it is denied, no scan starts and the RAS checkbox
                // stays checked.
                if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
                {
                    this.requestPermissions(new String[]{Manifest.permission.CAMERA}, 100);
                }
                else
                {
                    this.startQrScan();
                }
            }
            else
            {
                this.system.hidden = false;
                this.system.rasCode = "";
                ((EditText) this.findViewByName("edt_system_ip_address_intern")).setEnabled(true);
                this.updateLoginFields(false);
            }
        }
    }

    /**
     * After recreation the id comes from the saved state; otherwise it comes from the SystemID
     * extra, which must then be present and non-null. A non-empty id loads the stored entry into
     * the form. An empty id creates a blank SystemData with an empty title, so saveSystem will
     * assign a new id.
     */
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        this.systemId = (savedInstanceState != null) ? savedInstanceState.getString("SYSTEMID") : extras.getString("SystemID");
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setContentView(this.getResources().getIdentifier("configuration", "layout", AppSession.getInstance().getPackageName()));
        systemRepository = AppSession.getInstance().getMainController();

        if (this.systemId.length() > 0)
        {
            // Loaded through the shared controller using the inherited context.
            this.system = systemRepository.loadSavedConfig(this.context, this.systemId);

            ((EditText) this.findViewByName("edt_system_name")).setText(this.system.name);
            ((EditText) this.findViewByName("edt_system_port")).setText(this.system.location);
            ((EditText) this.findViewByName("edt_system_ip_address_extern")).setText(this.system.model);
            ((EditText) this.findViewByName("edt_system_ip_address_intern")).setText(this.system.serial);
            ((EditText) this.findViewByName("edt_system_floor")).setText(this.system.note);
            ((CheckBox) this.findViewByName("cb_system_push")).setChecked(this.system.enabled);
            ((CheckBox) this.findViewByName("cb_system_auth")).setChecked(this.system.legacy);
            ((CheckBox) this.findViewByName("cb_system_critical_alerts")).setChecked(this.system.readOnly);
            ((CheckBox) this.findViewByName("cb_system_RAS")).setChecked(this.system.hidden);

            boolean hidden = (this.system.hidden);
            CheckBox cbox = (CheckBox) this.findViewByName("cb_system_auth");

            // In hidden mode the auth checkbox is locked, and the internal address field is
            // blanked and locked, matching the state that onCheckboxRASClicked sets up.
            if (hidden)
            {
                cbox.setEnabled(false);
                ((EditText) this.findViewByName("edt_system_ip_address_intern")).setEnabled(false);
                ((EditText) this.findViewByName("edt_system_ip_address_intern")).setText("");
            }
            else
            {
                cbox.setEnabled(true);
                ((EditText) this.findViewByName("edt_system_ip_address_intern")).setEnabled(true);
            }
        }
        else
        {
            this.system = new SystemData();
        }

        ((CheckBox) this.findViewByName("cb_system_RAS")).setVisibility(View.VISIBLE);
        // With requery true the credential fields are filled from the loaded entry in the mode
        // that cb_system_auth was just set to from legacy.
        updateLoginFields(true);
    }

    /**
     * Delete is shown only when systemId is non-empty, that is, for an entry that has already been
     * stored.
     */
    public boolean onCreateOptionsMenu(Menu menu)
    {
        MenuInflater inflater = getMenuInflater();
        getSupportActionBar().setTitle(StringResources.title_configuration);
        inflater.inflate(MenuIds.configuration_options, menu);

        if (this.systemId.length() > 0)
        {
            menu.findItem(ViewIds.btn_config_delete).setVisible(true);
        }
        else
        {
            menu.findItem(ViewIds.btn_config_delete).setVisible(false);
        }

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Save stores the entry and finishes with ResultAction 2. Delete removes a stored entry and
     * finishes. Home finishes with RESULT_OK and no ResultAction extra, so nothing is stored.
     */
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int itemId = item.getItemId();
        if (itemId == ViewIds.btn_config_save)
        {
            saveSystem(true);
            return true;
        }
        if (itemId == ViewIds.btn_config_delete)
        {
            deleteSystem();
            return true;
        }
        if (itemId == android.R.id.home)
        {
            Intent returnIntent = new Intent();
            setResult(RESULT_OK, returnIntent);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void onPause()
    {
        super.onPause();
    }

    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a grant for request 100 starts the scan. An empty grantResults array, as an
        // interrupted request gives, is ignored.
        if (requestCode == 100 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
        {
            this.startQrScan();
        }
    }

    public void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
    }

    protected void onResume()
    {
        super.onResume();
    }

    /**
     * saveSystem(false) stores the form and, for a new entry, assigns the title first. The
     * SYSTEMID written afterwards therefore names an entry that exists, and onCreate reloads it on
     * recreation.
     */
    public void onSaveInstanceState(Bundle savedInstanceState)
    {
        this.saveSystem(false);
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putString("SYSTEMID", this.systemId);
    }
}
