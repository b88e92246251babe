/*
 * Volley success callback that turns each element of the returned JSON array into a SoundPack and
 * adds those that pass the version check to the list it was given. It then posts
 * SoundPacksUiUpdater to the UI thread, and that updater reads this listener's activity, list and
 * view fields.
 */
package com.ixvanex.wzandroid;

import android.widget.ListView;

import com.android.volley.Response;
import com.ixvanex.wzandroid.models.SoundPack;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

class SoundPacksResponseListener implements Response.Listener<JSONArray> {
    final MySoundPacksActivity activity;
    final ArrayList list;
    final ListView view;

    SoundPacksResponseListener(MySoundPacksActivity activity, ArrayList list, ListView view) {
        this.activity = activity;
        this.list = list;
        this.view = view;
    }

    @Override
    public void onResponse(JSONArray array) {
        for (int i = 0; i < array.length(); i++) {
            // A malformed element is logged and skipped, and the rest of the array is still
            // processed.
            try {
                SoundPack pack = new SoundPack(array.getJSONObject(i));
                SoundPack cached = SoundPack.findByPackId(pack.getPackId());
                // Only packs that are new or newer than the stored copy are listed
                if (cached == null || cached.getVersion().intValue() < pack.getVersion().intValue()) {
                    this.list.add(pack);
                    // Packs that replace a stored copy are also added to the app-wide pack
                    // collection; brand-new packs are not.
                    if (cached != null) {
                        IxvanexApp.getInstance().getSoundPacks().add(pack);
                    }
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
        // Posted after the loop even when every element failed, so the loading state still ends.
        this.activity.runOnUiThread(new SoundPacksUiUpdater(this));
    }
}
