package com.appbrain;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the AppBrain SDK's shrunk class h_2: no ad network here;
 * it keeps the application context and only logs fallback-interstitial requests.
 */
public final class h_2 {
    private static final h_2 INSTANCE = new h_2();
    private static Context appContext;

    private h_2() {
    }

    /** Init: keeps the application context. */
    public static void a(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The shared instance. */
    public static h_2 a() {
        return INSTANCE;
    }

    /** Fallback interstitial: shows no ad, but makes the request visible in the log. */
    public void b(Activity activity) {
        Log.i("AppBrain", "Fallback interstitial requested for " + activity.getClass().getSimpleName());
    }
}
