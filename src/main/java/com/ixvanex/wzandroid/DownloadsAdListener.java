package com.ixvanex.wzandroid;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;

class DownloadsAdListener extends AdListener {
    final MyDownloadsActivity activity;
    final LinearLayout layout;

    DownloadsAdListener(MyDownloadsActivity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    /**
     * super.onAdLoaded() runs first, then the given layout is made visible (0 is View.VISIBLE).
     */
    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        this.layout.setVisibility(0);
    }
}
