package com.ixvanex.wzandroid;

import android.widget.LinearLayout;

class LovedAdListener extends com.google.android.gms.ads.a_2 {
    final MyLovedSoundsActivity activity;
    final LinearLayout layout;

    LovedAdListener(MyLovedSoundsActivity activity, LinearLayout layout) {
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
