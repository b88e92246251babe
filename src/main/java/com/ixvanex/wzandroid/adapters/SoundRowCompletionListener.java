/*
 * Closes one play cycle of a sound row, reaching the button, the sound and the adapter through its
 * SoundRowPlayListener.
 */
package com.ixvanex.wzandroid.adapters;

import android.media.MediaPlayer;

import com.ixvanex.wzandroid.R;

/**
 * Restores a row after its sound stops. SoundPlayer fires this both on natural completion and when
 * another play() call stops it early.
 */
class SoundRowCompletionListener implements MediaPlayer.OnCompletionListener {
    private final SoundRowPlayListener parent;

    SoundRowCompletionListener(SoundRowPlayListener parent) {
        this.parent = parent;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Puts the play icon back on the same button that SoundRowPlayListener switched to
        // "pause".
        parent.button.setImageResource(R.drawable.ic_av_play_circle_outline);
        // Runs on every stop, so an interrupted playback is marked and counted the same as a
        // finished one.
        parent.sound.markPlayed();
        parent.adapter.countClick();
    }
}
