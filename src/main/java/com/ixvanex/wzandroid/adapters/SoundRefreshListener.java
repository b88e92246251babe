/*
 * Tap handler that counts a click on the adapter and then starts the download of its sound.
 */
package com.ixvanex.wzandroid.adapters;

import android.view.View;

import com.ixvanex.wzandroid.models.Sound;

class SoundRefreshListener implements View.OnClickListener {
    private final SoundsAdapter adapter;
    private final Sound sound;

    SoundRefreshListener(SoundsAdapter adapter, Sound sound) {
        this.adapter = adapter;
        this.sound = sound;
    }

    @Override
    public void onClick(View view) {
        adapter.countClick();
        adapter.downloadSound(sound);
    }
}
