// Stand-in for Firebase Crashlytics' FirebaseCrashlytics (com.google.firebase.crashlytics, a cloud service not reached from here): the members the app uses; their calls complete.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    /**
     * No crash report service is reached; the exception goes to the device log instead.
     */
    public void recordException(Throwable throwable) {
        Log.w("FirebaseCrashlytics", "Recorded exception", throwable);
    }
}
