/*
 * Process-wide holder of a single MediaPlayer, so at most one sound plays at a time. play acts as
 * a toggle: calling it while a sound plays stops that sound and fires its completion listener. It
 * then starts the new id unless it was the same one.
 */
package com.ixvanex.wzandroid.adapters;

import android.media.MediaPlayer;

public class SoundPlayer {
    private static SoundPlayer instance = null;
    private MediaPlayer player = null;
    private MediaPlayer.OnCompletionListener completionListener = null;
    private String currentSource = "";

    private SoundPlayer() {
        this.player = new MediaPlayer();
    }

    public static SoundPlayer getInstance() {
        if(SoundPlayer.instance == null) {
            SoundPlayer.instance = new SoundPlayer();
        }
        return instance;
    }

    /**
     * Example: play("5") while 5 plays stops it and returns. play("7") while 5 plays stops 5,
     * notifies its listener, then starts 7.
     */
    public void play(String id, MediaPlayer.OnCompletionListener listener) {
        try {
            if(this.player.isPlaying()) {
                this.player.stop();
                this.completionListener.onCompletion(this.player);
                if(id.equals(this.currentSource)) {
                    return;
                }
            }
            // reset is required before setDataSource can be called again on a used MediaPlayer.
            this.player.reset();
            this.currentSource = id;
            this.completionListener = listener;
            if(listener != null) {
                this.player.setOnCompletionListener(listener);
            }
            String soundPath = SoundFiles.getSoundPath(id);
            this.player.setDataSource(soundPath);
            // prepare is synchronous and blocks the caller until the file is ready.
            this.player.prepare();
            this.player.start();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    public void stop() {
        if(this.player.isPlaying()) {
            this.player.stop();
        }
    }

    /**
     * False when a different id is playing or when nothing plays.
     */
    public boolean isPlaying(String id) {
        return this.player.isPlaying() && id.equals(this.currentSource);
    }

}
