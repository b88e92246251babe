/*
 * Item click handler that opens the clicked pack's details directly, without marking it seen;
 * every row must be a SoundPack for the cast to succeed.
 */
package com.ixvanex.wzandroid;

import android.view.View;
import android.widget.AdapterView;

import com.ixvanex.wzandroid.models.SoundPack;

class SoundPackOpenListener implements AdapterView.OnItemClickListener {
    final MySoundPacksActivity activity;

    SoundPackOpenListener(MySoundPacksActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.showPackDetails((SoundPack) parent.getItemAtPosition(position));
    }
}
