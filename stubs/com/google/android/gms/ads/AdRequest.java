// Stand-in for the Google Mobile Ads SDK (not served by Maven Central): loads and shows nothing.
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            // An empty request that carries nothing.
            return new AdRequest();
        }
    }
}
