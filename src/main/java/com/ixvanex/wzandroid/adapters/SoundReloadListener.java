/*
 * Does the same as the refresh handler: on tap it counts a click on the adapter, then starts
 * downloading its sound again.
 */
package com.ixvanex.wzandroid.adapters;

import android.view.View;

import com.ixvanex.wzandroid.models.Sound;

class SoundReloadListener implements View.OnClickListener {
    private final SoundsAdapter adapter;
    private final Sound sound;

    SoundReloadListener(SoundsAdapter adapter, Sound sound) {
        this.adapter = adapter;
        this.sound = sound;
    }

    @Override
    public void onClick(View resultView) {
        adapter.countClick();
        adapter.downloadSound(sound);
    }
}
