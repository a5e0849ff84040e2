package com.jirbo.adcolony;

import android.app.Activity;

/**
 * Stand-in for the AdColony SDK's AdColony: no ad network here;
 * it only tracks the current activity.
 */
public final class AdColony {
    private static Activity currentActivity;

    private AdColony() {
    }

    public static void configure(Activity activity, String clientOptions, String appId, String... zoneIds) {
        currentActivity = activity;
    }

    public static void resume(Activity activity) {
        currentActivity = activity;
    }

    public static void pause() {
        currentActivity = null;
    }
}
