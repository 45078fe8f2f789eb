/*
 * Starts the app under Robolectric as on a device, follows at most one further screen that the
 * launch screen opens within five seconds, and prints that screen's class, its title and the texts
 * of its visible views. It is run on demand to see what the app shows, and it asserts nothing.
 */
package com.mirazo.noxclient;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Not a test: `mvn -B -q test -Dtest=Launch` starts the app in Robolectric as a device would and
 * prints the screen it shows with its texts.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void run() {
        Activity screen = AppHost.launch();
        Intent next = AppHost.nextScreen(screen, 5000);
        // When the launch screen opens no other screen in time, the launch screen itself is
        // printed.
        if (next != null) {
            screen = AppHost.open(next);
        }
        System.out.println("Screen: " + screen.getClass().getName() + " \"" + screen.getTitle() + "\"");
        print(screen.getWindow().getDecorView());
    }

    private static void print(View view) {
        // Returning here skips the whole subtree, so nothing inside a hidden container is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String hint = text.getHint() == null ? "" : " (" + text.getHint() + ")";
            // A field with only a hint still prints: an empty EditText with hint "Name" gives
            // "EditText: (Name)".
            if (text.getText().length() > 0 || hint.length() > 0) {
                System.out.println("  " + view.getClass().getSimpleName() + ": " + text.getText() + hint);
            }
        }
        if (view instanceof ViewGroup) {
            // Children are visited depth first in child order, so texts print in layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
