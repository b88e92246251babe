/*
 * Click handler for a row's play button that switches the icon to pause at once and asks the
 * shared SoundPlayer to play the sound's file, passing a completion listener that reads this
 * listener's adapter, button and sound.
 */
package com.ixvanex.wzandroid.adapters;

import android.view.View;
import android.widget.ImageButton;

import com.ixvanex.wzandroid.R;
import com.ixvanex.wzandroid.models.Sound;

class SoundPlayClickListener implements View.OnClickListener {
    final SoundsAdapter adapter;
    final ImageButton button;
    final Sound sound;

    SoundPlayClickListener(SoundsAdapter adapter, ImageButton button, Sound sound) {
        this.adapter = adapter;
        this.button = button;
        this.sound = sound;
    }

    @Override
    public void onClick(View v) {
        this.button.setImageResource(R.drawable.ic_av_pause_circle_outline);
        SoundPlayer.getInstance().play(this.sound.getFileName(), new PlaybackCompletionListener(this));
    }
}
