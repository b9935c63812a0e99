// Stand-in for the Google Mobile Ads SDK (not served by Maven Central): loads and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * An interstitial that never finishes loading, so isLoaded is always false.
 */
public class InterstitialAd {
    private String adUnitId;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest adRequest) {
    }

    public boolean isLoaded() {
        // Always false here, while in the SDK it turns true once loaded.
        return false;
    }

    public void show() {
    }
}
