/*
 * When a download dialog is cancelled, interrupts the matching download task and shows a short
 * cancellation message using the adapter's context.
 */
package com.ixvanex.wzandroid.adapters;

import android.content.DialogInterface;
import android.widget.Toast;

import com.ixvanex.wzandroid.R;

class DownloadCancelListener implements DialogInterface.OnCancelListener {
    private final SoundsAdapter adapter;
    private final SoundDownloadTask task;

    DownloadCancelListener(SoundsAdapter adapter, SoundDownloadTask task) {
        this.adapter = adapter;
        this.task = task;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // true lets AsyncTask interrupt the worker thread; a cancelled task then gets onCancelled
        // instead of onPostExecute.
        task.cancel(true);
        Toast.makeText(adapter.context, R.string.descarga_cancelada, Toast.LENGTH_SHORT).show();
    }
}
