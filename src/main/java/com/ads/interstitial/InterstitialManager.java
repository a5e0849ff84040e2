/*
 * Shows one full-screen ad per request from whichever of three ad networks is ready first, in a
 * fixed priority order, and makes a fallback call when none is. The constructor registers the
 * networks as two parallel lists, one holding each priority level as a string and one the network
 * name, and starts loading the MoPub ad. showAd runs the recursive tryShowAd scan from level 1,
 * which sets needsFallback once every level is exhausted, and then acts on that flag. getInstance
 * keeps one shared instance tied to an Activity, and release clears it along with the ad objects.
 */
package com.ads.interstitial;

import android.app.Activity;
import android.util.Log;

import com.appbrain.h_2;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyVideoAd;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

import java.util.ArrayList;
import java.util.List;

public final class InterstitialManager implements MoPubInterstitial.InterstitialAdListener
{

    private InterstitialManager(Activity activity)
    {
        needsFallback = false;
        adQueue = new ArrayList();
        priorityKeys = new ArrayList<>();
        networkNames = new ArrayList<>();
        this.activity = activity;
        h_2.a(this.activity);
        // Index i of priorityKeys pairs with index i of networkNames, so keys "1" to "3" rank
        // AdColony first, MoPub second and AppLovin third; maxLevel and lastNetworkIndex assume
        // exactly these three entries.
        priorityKeys.add("1");
        networkNames.add("AdColony");
        priorityKeys.add("2");
        networkNames.add("AdMopub");
        priorityKeys.add("3");
        networkNames.add("AppLovin");
        // An exception at any step skips the setup steps after it, and is only printed.
        try
        {
            // MoPub is created and told to load here so an ad may be ready by the first showAd;
            // this manager receives its listener callbacks.
            interstitial = new MoPubInterstitial(this.activity, "YOUR_MOPUB_AD_UNIT_ID");
            interstitial.setInterstitialAdListener(this);
            interstitial.load();
            AdColony.configure(this.activity, "version:1.0,store:google", "YOUR_ADCOLONY_APP_ID", new String[] {
                "YOUR_ADCOLONY_ZONE_ID"
            });
            videoAd = new AdColonyVideoAd("YOUR_ADCOLONY_ZONE_ID");
            AppLovinSdk.b(this.activity);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public static synchronized InterstitialManager getInstance(Activity activity)
    {
        // A call with a different Activity replaces the shared instance instead of reusing it;
        // release nulls instance so the next call builds a new one.
        if(instance == null || instance.activity != activity)
            instance = new InterstitialManager(activity);
        return instance;
    }

    // Walks the networks in priority order, from level 1 up, looking at each network index for that level.
    // When no network is ready above maxLevel, the fallback ad is requested.
    private void tryShowAd(int networkIndex, int level)
    {
        // With nothing ready: (0,1) tries AdColony, (0,2) skips index 0 and tries MoPub at index
        // 1, (0,3) walks to AppLovin at index 2, and (0,4) exceeds maxLevel and sets the flag.
        if(level > maxLevel)
        {
            needsFallback = true;
        } else if(networkIndex <= lastNetworkIndex)
        {
            try
            {
                if(priorityKeys.get(networkIndex).equals(String.valueOf(level)))
                {
                    Log.e("if loop is calling", level + " yes " + networkIndex);
                    if(networkNames.get(networkIndex).equals("AdColony"))
                    {
                        // A fresh video ad object for the zone is built on every AdColony attempt
                        // before it is asked whether it is ready.
                        videoAd = new AdColonyVideoAd("YOUR_ADCOLONY_ZONE_ID");
                        if(videoAd.isReady())
                        {
                            videoAd.show();
                            Log.e("is ready for add", "yes");
                            needsFallback = false;
                        } else
                        {
                            Log.e("is ready for adColonyVideoAd", "no");
                            // Restarting at index 0 for the next level means the lists need not be
                            // sorted by key.
                            tryShowAd(0, level + 1);
                        }
                    } else if(networkNames.get(networkIndex).equals("AdMopub"))
                    {
                        if(interstitial.isReady())
                        {
                            interstitial.show();
                            Log.e("Mopub is ready", "yes");
                            needsFallback = false;
                        } else
                        {
                            Log.e("is ready for MOPUB_PRIORITY", "no");
                            tryShowAd(0, level + 1);
                        }
                    } else if(networkNames.get(networkIndex).equals("AppLovin"))
                    {
                        // A true result shows AppLovin here; false moves on to the next level.
                        if(AppLovinInterstitialAd.b(activity))
                        {
                            Log.e("is ready for add", "yes");
                            AppLovinInterstitialAd.a(activity);
                            needsFallback = false;
                        } else
                        {
                            Log.e("is ready for AppLovinInterstitialAd", "no");
                            tryShowAd(0, level + 1);
                        }
                    }
                } else
                {
                    // The key does not match this level, so try the next index, wrapping to index
                    // 0 and raising the level after the last index.
                    int nextIndex = networkIndex + 1;
                    if(nextIndex > lastNetworkIndex)
                    {
                        level++;
                        nextIndex = 0;
                    }
                    tryShowAd(nextIndex, level);
                }
            }
            catch(Exception exception)
            {
                // An exception ends the scan without writing needsFallback, so showAd sees the
                // value left by an earlier call.
                exception.printStackTrace();
            }
        }
    }

    /**
     * Unlike getInstance, this builds a separate manager that is not stored in the shared instance
     * field.
     */
    public static InterstitialManager createInstance(Activity activity)
    {
        return new InterstitialManager(activity);
    }

    public final void showAd()
    {
        tryShowAd(0, 1);
        if(needsFallback)
            h_2.a().b(activity);
    }

    public final void showFallbackAd()
    {
        h_2.a().b(activity);
    }

    public final void release()
    {
        // Clearing the static field as well makes the next getInstance construct a new manager;
        // resume and pause use interstitial, so they must not follow release.
        videoAd = null;
        activity = null;
        instance = null;
        if(interstitial != null)
        {
            interstitial.destroy();
            interstitial = null;
        }
    }

    public final void resume()
    {
        // Both resume and pause ask MoPub to load again, so each of these calls requests a new ad.
        interstitial.load();
        AdColony.resume(activity);
    }

    public final void pause()
    {
        interstitial.load();
        AdColony.pause();
    }

    /**
     * The MoPub callbacks do nothing; readiness is instead checked through isReady inside
     * tryShowAd.
     */
    @Override
    public final void onInterstitialClicked(MoPubInterstitial mopubinterstitial)
    {
    }

    @Override
    public final void onInterstitialDismissed(MoPubInterstitial mopubinterstitial)
    {
    }

    @Override
    public final void onInterstitialFailed(MoPubInterstitial mopubinterstitial, MoPubErrorCode mopuberrorcode)
    {
    }

    @Override
    public final void onInterstitialLoaded(MoPubInterstitial mopubinterstitial)
    {
    }

    @Override
    public final void onInterstitialShown(MoPubInterstitial mopubinterstitial)
    {
    }

    private static InterstitialManager instance = null;
    private Activity activity;
    private AdColonyVideoAd videoAd;
    private MoPubInterstitial interstitial;
    private boolean needsFallback;
    List adQueue;
    List<String> priorityKeys;
    List<String> networkNames;
    /**
     * maxLevel equals the highest priority key and lastNetworkIndex the last list index; both must
     * change if a network is added.
     */
    private final int maxLevel = 3;
    private final int lastNetworkIndex = 2;

}
