package com.ixvanex.wzandroid;

import com.google.android.gms.ads.AdListener;

class SoundPacksAdListener extends AdListener {
    final MySoundPacksActivity activity;

    SoundPacksAdListener(MySoundPacksActivity activity) {
        this.activity = activity;
    }

    /**
     * After base handling in onAdClosed(), the activity is closed.
     */
    @Override
    public void onAdClosed() {
        super.onAdClosed();
        this.activity.finish();
    }
}
