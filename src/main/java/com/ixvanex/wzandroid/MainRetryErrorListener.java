/*
 * Unlike MainConfigListener, this writes nothing to the cache and skips the splash delay, so the
 * packs open at once.
 */
package com.ixvanex.wzandroid;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A failed config fetch still opens the sound packs, with whatever config is cached.
 */
class MainRetryErrorListener implements Response.ErrorListener {
    final MainActivity activity;

    MainRetryErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.activity.openSoundPacks();
    }
}
