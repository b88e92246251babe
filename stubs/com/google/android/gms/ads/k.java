// Stand-in for the ad service's interstitial (obfuscated name): ready once loaded; shown, it
// closes at once and tells its listener. No ad is fetched or shown.
package com.google.android.gms.ads;

import android.content.Context;

public class k {
    private a listener;
    private boolean loaded;

    public k(Context context) {
    }

    /** The stand-in serves no ads, so the unit goes unused. */
    public void a(String adUnitId) {
    }

    public void a(a listener) {
        this.listener = listener;
    }

    public void a(d_2 request) {
        loaded = true;
    }

    /** Whether an ad is loaded and ready to show. */
    public boolean a() {
        return loaded;
    }

    /** Shows the ad, which closes at once. */
    public void b() {
        loaded = false;
        if (listener != null) {
            listener.c();
        }
    }
}
