package com.ixvanex.wzandroid;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;

class SearchAdListener extends AdListener {
    final SearchActivity activity;
    final LinearLayout layout;

    SearchAdListener(SearchActivity activity, LinearLayout layout) {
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
