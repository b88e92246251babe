/*
 * Builds the list for MyDownloadsActivity: run() keeps only the stored sounds whose file is
 * present on the device. DownloadsListUpdater then receives this runnable, and reaches the
 * activity and the list view through it.
 */
package com.ixvanex.wzandroid;

import android.widget.ListView;

import com.ixvanex.wzandroid.adapters.SoundFiles;
import com.ixvanex.wzandroid.models.Sound;

import java.util.ArrayList;
import java.util.List;

/**
 * Gathers, off the UI thread, the stored sounds whose files are on the device, and hands them to
 * DownloadsListUpdater on the UI thread.
 */
class DownloadsLoaderRunnable implements Runnable {
    final MyDownloadsActivity activity;
    final ListView listView;

    DownloadsLoaderRunnable(MyDownloadsActivity activity, ListView listView) {
        this.activity = activity;
        this.listView = listView;
    }

    @Override
    public void run() {
        List<String> fileNames = SoundFiles.listSoundNames();
        List<Sound> downloaded = new ArrayList<Sound>();
        for (Sound sound : Sound.listAll()) {
            // This is a linear scan of the file names, so the cost grows with sounds times files.
            // A stored sound whose file is gone is left out.
            if (fileNames.contains(sound.getFileName())) {
                downloaded.add(sound);
            }
        }
        this.activity.runOnUiThread(new DownloadsListUpdater(this, downloaded));
    }
}
