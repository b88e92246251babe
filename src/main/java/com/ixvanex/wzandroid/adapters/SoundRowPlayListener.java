/*
 * Each click makes a new SoundRowCompletionListener bound to this row, so the callback that
 * SoundPlayer fires restores this button and no other.
 */
package com.ixvanex.wzandroid.adapters;

import android.view.View;
import android.widget.ImageButton;

import com.ixvanex.wzandroid.R;
import com.ixvanex.wzandroid.models.Sound;

/**
 * Play button handler for one sound row. It swaps the icon to "pause" and hands playback to the
 * shared SoundPlayer.
 */
class SoundRowPlayListener implements View.OnClickListener {
    final SoundsAdapter adapter;
    final ImageButton button;
    final Sound sound;

    SoundRowPlayListener(SoundsAdapter adapter, ImageButton button, Sound sound) {
        this.adapter = adapter;
        this.button = button;
        this.sound = sound;
    }

    @Override
    public void onClick(View view) {
        // The icon is set before play() so it shows at once. SoundRowCompletionListener switches
        // it back when playback ends or is interrupted.
        this.button.setImageResource(R.drawable.ic_av_pause_circle_outline);
        // The sound's id serves as its file name.
        SoundPlayer.getInstance().play(sound.getFileName(), new SoundRowCompletionListener(this));
    }
}
