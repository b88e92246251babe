package com.ixvanex.wzandroid.adapters;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

/**
 * After the superclass's onAdClosed() runs, the ad setup runs with the context given here.
 */
final class AdInitializer extends AdListener {
    private final Context context;

    AdInitializer(Context context) {
        this.context = context;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        AdConfig.initAds(this.context);
    }
}
