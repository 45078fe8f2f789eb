/*
 * Entry activity that sets up the shared session and notification channels, then hands over to the
 * shared main activity base. Its overrides tell that base which activities to open for login and
 * for system selection, and which activity an alarm opens.
 */
package com.mirazo.noxclient;

import android.content.Intent;
import android.os.Bundle;

import app.login.AppSession;
import app.res.LayoutRes;
import app.settings.AlarmEvent;

import com.mirazo.shared.CameraViewActivity;
import com.mirazo.shared.Communication.CommService;
import com.mirazo.shared.MainBaseActivity;

public class MainActivity extends MainBaseActivity {

    @Override
    public Intent getSystemIntent()
    {
        return new Intent(activity, LoginActivity.class);
    }

    @Override
    public Intent getSelectionIntent()
    {
        return new Intent(activity, SystemsActivity.class);
    }

    @Override
    public Intent createIntent(CommService comm, AlarmEvent alarm)
    {
        // Every branch yields a CameraViewActivity intent. The internal flag only chooses whether
        // tagA or tagB is inspected, and whether that tag mentions RTSP in any letter case does
        // not change the target.
        Intent intent;
        if(comm.isIntern())
        {
            if(alarm.tagA.length() > 0)
            {
                if (alarm.tagA.toUpperCase().contains("RTSP"))
                {
                    intent = new Intent(activity, CameraViewActivity.class);
                }
                else
                {
                    intent = new Intent(activity, CameraViewActivity.class);
                }
            }
            else
            {
                intent = new Intent(activity, CameraViewActivity.class);
            }
        }
        else
        {
            if(alarm.tagB.length() > 0)
            {
                if (alarm.tagB.toUpperCase().contains("RTSP"))
                {
                    intent = new Intent(activity, CameraViewActivity.class);
                }
                else
                {
                    intent = new Intent(activity, CameraViewActivity.class);
                }
            }
            else
            {
                intent = new Intent(activity, CameraViewActivity.class);
            }
        }

        return intent;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {

        setContentView(LayoutRes.background);

        // Session values and channel fields are all assigned before super.onCreate, so the base
        // class sees them when it runs.
        AppSession.getInstance().setIntentFactory(this);
        AppSession.getInstance().setContext(this);

        AppSession.getInstance().setBaseUrl("Acme");

        AppSession.getInstance().setDeviceId("YOUR_SENDER_ID");
        // Stored as the package name because LoginActivity uses it as the package for its layout
        // lookup.
        AppSession.getInstance().setPackageName(getApplicationContext().getPackageName());
        AppSession.getInstance().setLanguage("");

        // Two channels are declared, one for alarms and one for critical push messages, each with
        // its own id, name and description.
        alarmChannelId = "com.mirazo.noxClientChannel";
        alarmChannelName = "Acme";
        alarmChannelDescription = "Acme push notification";
        pushChannelId = "com.mirazo.noxClientChannelCritical";
        pushChannelName = "Acme (Critical)";
        pushChannelDescription = "Acme critical push notification";

        super.onCreate(savedInstanceState);
    }
}
