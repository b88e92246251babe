// Stand-in for the ad service's banner view: an empty view that reports itself loaded once asked
// to load. No ad is fetched or shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** The stand-in serves no ads, so the unit and size go unused. */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    /** Loads the banner: the listener hears at once that it loaded. */
    public void loadAd(AdRequest request) {
        // Reports a load at once and never a failure; the ad service loads asynchronously.
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
        listener = null;
    }
}
