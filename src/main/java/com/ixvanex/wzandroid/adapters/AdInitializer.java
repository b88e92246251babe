package com.ixvanex.wzandroid.adapters;

import android.content.Context;

/**
 * After the superclass's c() runs, the ad setup runs with the context given here.
 */
final class AdInitializer extends com.google.android.gms.ads.a {
    private final Context context;

    AdInitializer(Context context) {
        this.context = context;
    }

    @Override
    public void c() {
        super.c();
        AdConfig.initAds(this.context);
    }
}
