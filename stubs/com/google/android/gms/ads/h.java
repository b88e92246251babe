// Stand-in for the ad service's banner view (obfuscated name): an empty view that reports itself
// loaded once asked to load. No ad is fetched or shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class h extends View {
    private a listener;

    public h(Context context) {
        super(context);
    }

    public void setAdListener(a listener) {
        this.listener = listener;
    }

    /** The stand-in serves no ads, so the unit and size go unused. */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(g adSize) {
    }

    /** Loads the banner: the listener hears at once that it loaded. */
    public void a(d_2 request) {
        if (listener != null) {
            listener.a();
        }
    }

    public void loadAd(d_2 request) {
        a(request);
    }

    /** Resume. */
    public void a() {
    }

    /** Pause. */
    public void b() {
    }

    /** Destroy. */
    public void c() {
        listener = null;
    }
}
