/*
 * Volley error callback for the sound-pack store request; whatever the error is, the loading state
 * ends and the user gets a long connection-error toast.
 */
package com.ixvanex.wzandroid;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SoundPacksErrorListener implements Response.ErrorListener {
    final MySoundPacksActivity activity;

    SoundPacksErrorListener(MySoundPacksActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Stops both loading indicators on any failure.
        this.activity.setProgressBarIndeterminateVisibility(false);
        this.activity.finishRefresh();
        Toast.makeText(this.activity, R.string.connection_error, Toast.LENGTH_LONG).show();
    }
}
