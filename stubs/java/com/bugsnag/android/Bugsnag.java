// Stand-in for Bugsnag's crash-reporting client (a remote service, not rebuilt): start and notify only
// write to the device log; nothing is sent anywhere.
package com.bugsnag.android;

import android.content.Context;
import android.util.Log;

public final class Bugsnag {
    private static final String TAG = "Bugsnag";

    private Bugsnag() {
    }

    /**
     * Ignores apiKey; Bugsnag's reports carry it.
     */
    public static void start(Context context, String apiKey) {
        Log.i(TAG, "crash reporting started for " + context.getPackageName() + " (stand-in: logs only)");
    }

    public static void notify(Throwable exception) {
        Log.e(TAG, "handled exception", exception);
    }
}
