/*
 * Ad listener for the loved-sounds screen that reveals the ad container it was given once an ad
 * finishes loading; the activity reference is stored but not read here.
 */
package com.ixvanex.wzandroid;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;

class LovedAdListener extends AdListener {
    final MyLovedSoundsActivity activity;
    final LinearLayout layout;

    LovedAdListener(MyLovedSoundsActivity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    /**
     * super.onAdLoaded() runs first, then the given layout is made visible.
     */
    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        this.layout.setVisibility(View.VISIBLE);
    }
}
