// Stand-in for the Google Mobile Ads SDK (not served by Maven Central): loads and shows nothing.
package com.google.android.gms.ads;

public final class AdSize {
    /**
     * Has no size, unlike the SDK's 320x50 dp banner.
     */
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
