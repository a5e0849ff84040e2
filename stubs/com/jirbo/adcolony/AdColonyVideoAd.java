package com.jirbo.adcolony;

import android.util.Log;

/**
 * Stand-in for the AdColony SDK's AdColonyVideoAd: no ad network here,
 * so no video ad is ever ready.
 */
public class AdColonyVideoAd {
    private final String zoneId;

    public AdColonyVideoAd(String zoneId) {
        this.zoneId = zoneId;
    }

    public boolean isReady() {
        return false;
    }

    public void show() {
        Log.i("AdColony", "No video ad loaded for zone " + zoneId + "; nothing to show");
    }
}
