package com.ixvanex.wzandroid;

import android.widget.LinearLayout;

class SearchAdListener extends com.google.android.gms.ads.a_2 {
    final SearchActivity activity;
    final LinearLayout layout;

    SearchAdListener(SearchActivity activity, LinearLayout layout) {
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
