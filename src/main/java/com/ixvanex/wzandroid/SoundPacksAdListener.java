package com.ixvanex.wzandroid;

class SoundPacksAdListener extends com.google.android.gms.ads.a_2 {
    final MySoundPacksActivity activity;

    SoundPacksAdListener(MySoundPacksActivity activity) {
        this.activity = activity;
    }

    /**
     * After base handling in c(), the activity is closed.
     */
    @Override
    public void c() {
        super.c();
        this.activity.finish();
    }
}
