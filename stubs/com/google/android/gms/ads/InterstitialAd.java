// Stand-in for the ad service's interstitial: ready once loaded; shown, it closes at once and
// tells its listener. No ad is fetched or shown.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    /** The stand-in serves no ads, so the unit goes unused. */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // Ready at once; the ad service loads asynchronously.
        loaded = true;
    }

    /** Whether an ad is loaded and ready to show. */
    public boolean isLoaded() {
        return loaded;
    }

    /** Shows the ad, which closes at once. */
    public void show() {
        loaded = false;
        // Closes at once, not on the user's dismissal.
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
