/*
 * Fills SearchActivity's two result lists from a search answer, with packs from "Soundpack" and
 * sounds from "Sound". It then leaves the adapter swap to SearchResultsUpdater on the UI thread. A
 * missing array is checked in the loop condition and just leaves that list empty.
 */
package com.ixvanex.wzandroid;

import com.android.volley.Response;
import com.ixvanex.wzandroid.models.Sound;
import com.ixvanex.wzandroid.models.SoundPack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SearchResponseListener implements Response.Listener<JSONObject> {
    final SearchActivity activity;

    SearchResponseListener(SearchActivity activity) {
        this.activity = activity;
    }

    /**
     * Refills both result lists from the server's answer; a malformed entry is skipped.
     */
    @Override
    public void onResponse(JSONObject response) {
        // Clearing first makes each answer replace the earlier results. An answer with neither
        // array shows no results.
        this.activity.packResults.clear();
        this.activity.soundResults.clear();
        JSONArray packs = response.optJSONArray("Soundpack");
        for (int i = 0; packs != null && i < packs.length(); i++) {
            try {
                this.activity.packResults.add(new SoundPack(packs.getJSONObject(i)));
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
        JSONArray sounds = response.optJSONArray("Sound");
        for (int i = 0; sounds != null && i < sounds.length(); i++) {
            try {
                this.activity.soundResults.add(new Sound(sounds.getJSONObject(i)));
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
        this.activity.runOnUiThread(new SearchResultsUpdater(this.activity));
    }
}
