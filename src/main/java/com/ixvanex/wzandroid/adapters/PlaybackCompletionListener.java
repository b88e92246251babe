/*
 * Completion callback for one sound's playback that restores the play icon on the row's button,
 * marks the sound as played and counts the play toward the interstitial frequency.
 */
package com.ixvanex.wzandroid.adapters;

import android.media.MediaPlayer;

import com.ixvanex.wzandroid.R;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final SoundPlayClickListener clickListener;

    PlaybackCompletionListener(SoundPlayClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        this.clickListener.button.setImageResource(R.drawable.ic_av_play_circle_outline);
        this.clickListener.sound.markPlayed();
        this.clickListener.adapter.countClick();
    }
}
