/*
 * Passes the activity and ad unit to Advertise.display when created, and shows the ad by calling
 * disp_ad on a new Advertise.
 */
package com.dalrebex.Utility;

import android.app.Activity;

/**
 * Loads an interstitial when created and shows it on request, through the shared ad in Advertise.
 */
public class InterstitialAdvertise {

    public InterstitialAdvertise(Activity activity, String adUnitId) {
        Advertise.display(activity, adUnitId);
    }

    // Shows the ad only if it has finished loading.
    public void showrewardedInterstitialAd() {
        new Advertise().disp_ad();
    }
}
