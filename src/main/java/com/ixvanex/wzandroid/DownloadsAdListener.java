package com.ixvanex.wzandroid;

import android.widget.LinearLayout;

class DownloadsAdListener extends com.google.android.gms.ads.a_2 {
    final MyDownloadsActivity activity;
    final LinearLayout layout;

    DownloadsAdListener(MyDownloadsActivity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    /**
     * super.a() runs first, then the given layout is made visible (0 is View.VISIBLE).
     */
    @Override
    public void a() {
        super.a();
        this.layout.setVisibility(0);
    }
}
