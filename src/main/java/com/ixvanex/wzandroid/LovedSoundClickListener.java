/*
 * Item click handler for the loved-sounds list that opens the details screen for the clicked row
 * only when that row is a SoundPack; rows of any other type are ignored.
 */
package com.ixvanex.wzandroid;

import android.view.View;
import android.widget.AdapterView;

import com.ixvanex.wzandroid.models.SoundPack;

class LovedSoundClickListener implements AdapterView.OnItemClickListener {
    final MyLovedSoundsActivity activity;

    LovedSoundClickListener(MyLovedSoundsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object clicked = parent.getItemAtPosition(position);
        if (clicked instanceof SoundPack) {
            SoundPackDetailsActivity.startDetails(this.activity, (SoundPack) clicked);
        }
    }
}
