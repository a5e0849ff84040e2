package com.applovin.adview;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the AppLovin SDK's AppLovinInterstitialAd: no ad network here,
 * so no interstitial is ever ready.
 */
public final class AppLovinInterstitialAd {
    private AppLovinInterstitialAd() {
    }

    /** Is an ad ready: never, here. */
    public static boolean b(Context context) {
        return false;
    }

    /** Show: nothing to show. */
    public static void a(Activity activity) {
        Log.i("AppLovin", "No interstitial loaded; nothing to show");
    }
}
