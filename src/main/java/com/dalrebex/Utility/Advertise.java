/*
 * Loads an interstitial ad into a shared static field so it can be shown later. display must run
 * before disp_ad, and disp_ad shows the ad only after loading has finished.
 */
package com.dalrebex.Utility;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Advertise {
    public static InterstitialAd interstitial;
    public static int Count = 20;


    public static void display(Context context, String adUnitID) {
        interstitial = new InterstitialAd(context);
        interstitial.setAdUnitId(adUnitID);
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
    }

    public void disp_ad()
    {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }
}
