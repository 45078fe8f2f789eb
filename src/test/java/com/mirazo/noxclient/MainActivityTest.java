/*
 * Checks the start screen. On a first start it opens the configuration form, and the form must
 * hold every system field and check box named below. Recreating the start screen, as a rotation
 * does, must again leave a connectivity receiver registered and the same number of process
 * lifecycle observers as before.
 */
package com.mirazo.noxclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.mirazo.shared.ConfigurationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void firstStartOpensTheConfigurationForm() {
        Intent next = AppHost.nextScreen(AppHost.launch(), 5000);
        assertNotNull("no screen opened", next);
        // With no system configured yet, the start screen hands over to the configuration form.
        assertEquals(ConfigurationActivity.class.getName(), next.getComponent().getClassName());
        ConfigurationActivity form = AppHost.open(next);
        for (String id : new String[] {"edt_system_name", "edt_system_port", "edt_system_ip_address_extern",
                "edt_system_ip_address_intern", "edt_system_key", "edt_system_user_code", "cb_system_push",
                "cb_system_critical_alerts", "cb_system_auth"}) {
            // An unknown name gives id 0 and a null view, so the assertion message names the
            // missing field.
            assertNotNull(id, form.findViewById(form.getResources().getIdentifier(id, "id", form.getPackageName())));
        }
    }

    /** After a rotation the new start screen has the connectivity receiver and lifecycle observer again. */
    @Test
    public void recreatedStartScreenRegistersItsReceiversAgain() {
        MainActivity main = AppHost.launch();
        LifecycleRegistry lifecycle = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        // The count is taken before recreating, so an old instance that kept its observer would
        // raise it and fail the check.
        int observers = lifecycle.getObserverCount();
        main.recreate();
        // Idling lets the recreation and the new screen's registrations run before the checks.
        AppHost.idle(20);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)));
        assertEquals(observers, lifecycle.getObserverCount());
    }
}
