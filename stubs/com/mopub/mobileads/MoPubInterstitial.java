package com.mopub.mobileads;

import android.app.Activity;

/**
 * Stand-in for the MoPub SDK's MoPubInterstitial: no ad network here;
 * every load fails with NO_FILL and no interstitial is ever ready.
 */
public class MoPubInterstitial {
    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial i);

        void onInterstitialFailed(MoPubInterstitial i, MoPubErrorCode code);

        void onInterstitialShown(MoPubInterstitial i);

        void onInterstitialClicked(MoPubInterstitial i);

        void onInterstitialDismissed(MoPubInterstitial i);
    }

    private InterstitialAdListener listener;

    public MoPubInterstitial(Activity activity, String adUnitId) {
    }

    public void setInterstitialAdListener(InterstitialAdListener l) {
        listener = l;
    }

    /** No network: reports NO_FILL to the listener, if one is set. */
    public void load() {
        // This stub fails at once, inside load(); the SDK reports the outcome later,
        // asynchronously.
        if (listener != null) {
            listener.onInterstitialFailed(this, MoPubErrorCode.NO_FILL);
        }
    }

    public boolean isReady() {
        return false;
    }

    /** Nothing to show. */
    public boolean show() {
        return false;
    }

    public void destroy() {
        listener = null;
    }
}
