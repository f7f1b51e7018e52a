// Stands for Firebase Crashlytics (crash reporting; its library is not served from Maven Central):
// a plain stand-in with the one call the app makes. It reports nothing anywhere; it writes the
// exception to the log.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        Log.w("Crashlytics", "recorded exception", throwable);
    }
}
