// Stand-in for the ad service's banner view.
package com.google.android.gms.ads;

import android.content.Context;

public class AdView extends h {
    public AdView(Context context) {
        super(context);
    }
}
