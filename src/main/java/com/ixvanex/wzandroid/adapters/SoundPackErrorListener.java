package com.ixvanex.wzandroid.adapters;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.ixvanex.wzandroid.R;

/**
 * Error handler that closes the progress dialog and shows the connection error; onDone is not run.
 */
final class SoundPackErrorListener implements com.a.a.y {
    final ProgressDialog progressDialog;

    SoundPackErrorListener(ProgressDialog progressDialog) {
        this.progressDialog = progressDialog;
    }

    @Override
    public void a(com.a.a.ae error) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        Toast.makeText(progressDialog.getContext(), R.string.connection_error, Toast.LENGTH_SHORT).show();
    }
}
