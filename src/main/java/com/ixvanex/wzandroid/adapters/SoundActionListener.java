/*
 * Click handler that asks the adapter to send the sound it was created for when its view is
 * tapped.
 */
package com.ixvanex.wzandroid.adapters;

import android.view.View;

import com.ixvanex.wzandroid.models.Sound;

class SoundActionListener implements View.OnClickListener {
    private final SoundsAdapter adapter;
    private final Sound sound;

    SoundActionListener(SoundsAdapter adapter, Sound sound) {
        this.adapter = adapter;
        this.sound = sound;
    }

    @Override
    public void onClick(View view) {
        adapter.sendSound(sound);
    }
}
