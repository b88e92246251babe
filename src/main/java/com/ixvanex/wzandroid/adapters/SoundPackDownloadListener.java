/*
 * Handles a successful pack download. It builds a SoundPack from the response's "Soundpack" object
 * and "Sound" array, deletes an older stored copy and saves the new pack. It then closes the
 * progress dialog, runs the optional onDone callback and shows a toast naming the pack.
 */
package com.ixvanex.wzandroid.adapters;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import com.android.volley.Response;
import com.ixvanex.wzandroid.R;
import com.ixvanex.wzandroid.models.SoundPack;

import org.json.JSONArray;
import org.json.JSONObject;

final class SoundPackDownloadListener implements Response.Listener<JSONObject> {
    final ProgressDialog progressDialog;
    final Runnable onDone;
    final Context context;

    SoundPackDownloadListener(ProgressDialog progressDialog,
            Runnable onDone, Context context) {
        this.progressDialog = progressDialog;
        this.onDone = onDone;
        this.context = context;
    }

    @Override
    public void onResponse(JSONObject response) {
        // optJSONObject and optJSONArray return null instead of throwing when a key is missing, so
        // the SoundPack constructor may receive nulls.
        JSONObject packProperties = response.optJSONObject("Soundpack");
        JSONArray soundList = response.optJSONArray("Sound");

        SoundPack pack = new SoundPack(packProperties, soundList);
        SoundPack currentPack = SoundPack.findByPackId(pack.getPackId());

        // A stored copy is deleted only when its version is lower, e.g. stored 2 against
        // downloaded 3; with an equal or higher stored version nothing is deleted before save.
        if (currentPack != null && currentPack.getVersion() < pack.getVersion()) {
            currentPack.deletePack();
        }

        // Guardar la nueva botonera
        pack.save();

        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        if (onDone != null) {
            onDone.run();
        }

        Toast.makeText(context,
                context.getString(R.string.se_agrego_botonera_x, pack.getName()),
                Toast.LENGTH_LONG).show();
    }
}
