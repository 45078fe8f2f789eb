/*
 * Service screen with four radio options and a system version line. Until the comm service
 * connects, all options are disabled and unchecked; on connection each option is enabled only if
 * the main controller's feature set has its code, and the option stored in the status cache is
 * checked. Tapping an available option while connected sends setServiceMode with its index, and a
 * message with arg1 80 re-checks the cached option. Radio index 0 to 3 maps to the same feature
 * codes in both applyOption and onServiceConnected, so those two mappings must be changed
 * together.
 */
package app.login;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.mirazo.shared.BaseFragment;

public class ServiceFragment extends BaseFragment implements View.OnClickListener {
    private RadioButton radioFirst;
    private RadioButton radioSecond;
    private RadioButton radioThird;
    private RadioButton radioFourth;

    /**
     * Sends setServiceMode for an option only when connected, the option's code is available and
     * check is true; index i is passed through as the request number.
     */
    private void applyOption(int i, boolean check) {
        if(commService != null)
        {
            boolean available = false;
            // Indexes outside 0..3 leave available false, so nothing is sent.
            switch (i)
            {
                case 0:
                    available = AppSession.getInstance().getMainController().featureSet.hasCode(28); //0x1C
                    break;
                case 1:
                    available = AppSession.getInstance().getMainController().featureSet.hasCode(25); //0x19
                    break;
                case 2:
                    available = AppSession.getInstance().getMainController().featureSet.hasCode(26); //0x1a
                    break;
                case 3:
                    available = AppSession.getInstance().getMainController().featureSet.hasCode(27); //0x1b
                    break;
            }
            if (available && check) {
                commService.setServiceMode(i);
            }
        }
    }

    /**
     * Checks the radio for index i; for example 2 checks radioThird, and any other index checks
     * nothing. It only sets the checked state, and setChecked does not fire the click listener, so
     * no mode is sent.
     */
    private void checkOption(int i) {
        RadioButton button= null;
        switch (i)
        {
            case 0:
                button = radioFirst;
                break;
            case 1:
                button = radioSecond;
                break;
            case 2:
                button = radioThird;
                break;
            case 3:
                button = radioFourth;
                break;
        }
        if(button!=null)
            button.setChecked(true);
    }

    @Override
    protected void handleCommMessage(Message msg) {
        switch(msg.arg1) {
            case 80:
                // The cached selection is shown on screen without sending anything back to the
                // service.
                if (commService != null)
                    checkOption(AppSession.getInstance().getMainController().statusCache.selectedOption);
                break;
            case 2000:
                // Auto logout runs first; the message object, if present, is then shown as a short
                // toast.
                onAutoLogout();
                if(msg.obj!=null) {
                    String message=msg.obj.toString();
                    Toast.makeText(AppSession.getInstance().getContext(), message, Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.handleCommMessage(msg);
        }
    }

    @Override
    protected void onServiceConnected() {
        // Without a comm service the version stays 0 and prints as 0.00.
        float version=0.0f;
        if(commService!=null)
            commService.addHandler(handler);
        setHasOptionsMenu(true);
        getActivity().invalidateOptionsMenu();
        // The version is divided by 100 and shown with two decimals, so 123 reads 1.23, followed
        // by the login reply's version unit. String.format uses the default locale, so any comma
        // in the whole text is then replaced by a dot.
        if(commService!=null)
            version = AppSession.getInstance().getMainController().siteInfo.version;

        ((TextView) findViewByName("txt_system_version")).setText(String.format("%s %2.2f%s",
                getString(StringResources.title_system_version),
                version/100.0f,
                AppSession.getInstance().getMainController().loginReply.versionUnit
        ).replace(",", "."));

       if (commService != null) {
            radioFirst.setEnabled(AppSession.getInstance().getMainController().featureSet.hasCode(28)); //0x1C
            radioSecond.setEnabled(AppSession.getInstance().getMainController().featureSet.hasCode(25)); //0x19
            radioThird.setEnabled(AppSession.getInstance().getMainController().featureSet.hasCode(26)); //0x1a
            radioFourth.setEnabled(AppSession.getInstance().getMainController().featureSet.hasCode(27)); //0x1b

            checkOption(AppSession.getInstance().getMainController().statusCache.selectedOption);
        }
    }

    @Override
    protected void onServiceUnbinding() {
        if(commService!=null)
            commService.removeHandler(handler);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((TextView) findViewByName("txt_system_version")).setText(String.format("%s",
                getString(StringResources.title_system_version)));
        // Buttons are found by resource name; each must exist in the layout, or the casts and the
        // calls below fail.
        radioFirst=(RadioButton) findViewByName("radioButton1");
        radioSecond=(RadioButton) findViewByName("radioButton2");
        radioThird=(RadioButton) findViewByName("radioButton3");
        radioFourth=(RadioButton) findViewByName("radioButton4");
        radioFirst.setOnClickListener(this);
        radioSecond.setOnClickListener(this);
        radioThird.setOnClickListener(this);
        radioFourth.setOnClickListener(this);

        // They stay disabled and unchecked until onServiceConnected knows which features exist.
        radioFirst.setEnabled(false);
        radioSecond.setEnabled(false);
        radioThird.setEnabled(false);
        radioFourth.setEnabled(false);

        radioFirst.setChecked(false);
        radioSecond.setChecked(false);
        radioThird.setChecked(false);
        radioFourth.setChecked(false);
    }

    @Override
    public void onClick(View v) {
        // Matches the clicked view against each button, looked up again by name; check is always
        // true here, so connection and feature availability are the only gates.
        if (v.getId() == findViewByName("radioButton1").getId())
            applyOption(0,true);
        else if (v.getId() == findViewByName("radioButton2").getId())
            applyOption(1,true);
        else if (v.getId() == findViewByName("radioButton3").getId())
            applyOption(2,true);
        else if (v.getId() == findViewByName("radioButton4").getId())
            applyOption(3,true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        activity.getSupportActionBar().setTitle(StringResources.menu_title_service);
        menuInflater.inflate(MenuIds.service_options, menu);
        setupMenu(menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is resolved by name in the session's package; an unknown name gives id 0.
        int id=getResources().getIdentifier("service", "layout", AppSession.getInstance().getPackageName());
        return inflater.inflate(id, container, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId()== ViewIds.action_alarm) {
            // The alarm item shows the menu fragment in the "content" container, passing 0, and
            // consumes the click.
            AppSession.getInstance().getMainController().showMenuFragment(getActivity().getSupportFragmentManager(), getResourceId("content"), 0);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
