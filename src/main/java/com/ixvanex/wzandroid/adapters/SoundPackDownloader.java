/*
 * Starts a pack download by showing a progress dialog that names the pack. It then queues a Volley
 * JSON request for ApiUrls.soundPackUrl followed by the pack id, and the request's success and
 * error listeners both close that dialog.
 */
package com.ixvanex.wzandroid.adapters;

import android.app.ProgressDialog;
import android.content.Context;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.ixvanex.wzandroid.ApiUrls;
import com.ixvanex.wzandroid.R;
import com.ixvanex.wzandroid.models.SoundPack;

public class SoundPackDownloader {
    public static void download(Context context, SoundPack pack, Runnable onDone) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(
                context.getString(R.string.descargando_botonera_x, pack.getName()));
        progressDialog.show();

        JsonObjectRequest request = new JsonObjectRequest(
            ApiUrls.soundPackUrl + pack.getPackId(),
            null,
            new SoundPackDownloadListener(progressDialog, onDone, context),
            new SoundPackErrorListener(progressDialog));

        // A new request queue is created on each call and the request runs asynchronously, so
        // download returns before either listener fires.
        Volley.newRequestQueue(context).add(request);
    }
}
