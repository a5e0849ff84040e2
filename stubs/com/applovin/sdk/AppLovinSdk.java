package com.applovin.sdk;

import android.content.Context;

/**
 * Stand-in for the AppLovin SDK's AppLovinSdk: no ad network here;
 * initialisation only remembers that it happened.
 */
public final class AppLovinSdk {
    private static boolean initialized;

    private AppLovinSdk() {
    }

    /** Init: remembers that the SDK was initialised. */
    public static void b(Context context) {
        initialized = true;
    }
}
