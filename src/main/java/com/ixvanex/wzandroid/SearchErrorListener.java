/*
 * On a failed search, stops the activity's spinner and shows a long connection-error toast. The
 * result lists and the adapter are left as they were.
 */
package com.ixvanex.wzandroid;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SearchErrorListener implements Response.ErrorListener {
    final SearchActivity activity;

    SearchErrorListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.activity.setProgressBarIndeterminateVisibility(false);
        Toast.makeText(this.activity, R.string.connection_error, Toast.LENGTH_LONG).show();
    }
}
