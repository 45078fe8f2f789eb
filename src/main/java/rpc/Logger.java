package rpc;

import android.util.Log;

/**
 * Static logging used across the client: each call writes one line to android.util.Log with the
 * first argument as tag.
 */
public final class Logger {

    private Logger() {
    }

    public static void log(String tag, String text) {
        Log.d(tag, String.valueOf(text));
    }

    public static void info(String tag, String text) {
        Log.i(tag, String.valueOf(text));
    }

    public static void error(String tag, String text) {
        Log.e(tag, String.valueOf(text));
    }
}
