/*
 * Static entry points the IR screens call for ads and analytics. Ad work goes to
 * PremiumHelperWrapper, while the offline case and analytics events only write to Logcat.
 */
package com.aldenex.tv.remote.control.screen.mirroring.utilities;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Ad and analytics calls of the older IR screens, over PremiumHelperWrapper.
 */
public class AdDisplayHelper {

    /** The remove-ads button: opens the premium offer, naming where it was asked from. */
    public static void showAd(Activity activity, String source) {
        PremiumHelperWrapper.showOffer(activity, source);
    }

    /** An interstitial ad after delay milliseconds. */
    public static void showAdWithDelay(AppCompatActivity activity, int delay) {
        PremiumHelperWrapper.showInterstitialAd(activity, delay);
    }

    public static void showInterstitial(AppCompatActivity activity) {
        // Same as showAdWithDelay with a delay of 0.
        PremiumHelperWrapper.showInterstitialAd(activity, 0);
    }

    /** Offline no ad can load, so nothing is shown and the caller goes straight on. */
    public static void handleOffline(Activity activity) {
        // Only the activity's simple class name is logged.
        Log.d("AdDisplayHelper", "offline: no ad for " + activity.getClass().getSimpleName());
    }

    /** Back on a screen that may close the app: true when it may close now. */
    public static boolean handleExitBack(Activity activity) {
        return PremiumHelperWrapper.onExitBackPressed(activity);
    }

    /** Analytics event with its parameters; written to the log. */
    public static void logEvent(String name, Bundle params) {
        // The Bundle's toString supplies the parameters in the log line; nothing else is sent
        // anywhere.
        Log.d("Analytics", name + " " + params);
    }
}
