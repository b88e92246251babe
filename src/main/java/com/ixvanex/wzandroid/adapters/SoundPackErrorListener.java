package com.ixvanex.wzandroid.adapters;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixvanex.wzandroid.R;

/**
 * Error handler that closes the progress dialog and shows the connection error; onDone is not run.
 */
final class SoundPackErrorListener implements Response.ErrorListener {
    final ProgressDialog progressDialog;

    SoundPackErrorListener(ProgressDialog progressDialog) {
        this.progressDialog = progressDialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        Toast.makeText(progressDialog.getContext(), R.string.connection_error, Toast.LENGTH_SHORT).show();
    }
}
