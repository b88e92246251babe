package com.ixvanex.wzandroid.adapters;

import android.app.ProgressDialog;

/**
 * Error handler that only closes the progress dialog; no message is shown and onDone is not run.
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
    }
}
