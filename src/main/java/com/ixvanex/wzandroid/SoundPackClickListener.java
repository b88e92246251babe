/*
 * Item click handler for the sound-pack list that marks the clicked pack as seen before opening
 * its details; the cast assumes every row is a SoundPack.
 */
package com.ixvanex.wzandroid;

import android.view.View;
import android.widget.AdapterView;

import com.ixvanex.wzandroid.models.SoundPack;

class SoundPackClickListener implements AdapterView.OnItemClickListener {
    final MySoundPacksActivity activity;

    SoundPackClickListener(MySoundPacksActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SoundPack pack = (SoundPack) parent.getItemAtPosition(position);
        pack.markSeen();
        this.activity.showPackDetails(pack);
    }
}
