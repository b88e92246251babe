/*
 * Dialog button handler that deletes the sound's file by name, shows a success toast, runs the
 * caller's onDone callback and then dismisses the dialog.
 */
package com.ixvanex.wzandroid.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.ixvanex.wzandroid.R;
import com.ixvanex.wzandroid.models.Sound;

final class DeleteSoundListener implements DialogInterface.OnClickListener {
    final Sound sound;
    final Context context;
    final Runnable onDone;

    DeleteSoundListener(Sound sound, Context context, Runnable onDone) {
        this.sound = sound;
        this.context = context;
        this.onDone = onDone;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SoundFiles.deleteSound(sound.getFileName());
        Toast.makeText(context,
                R.string.delete_sd_success, Toast.LENGTH_SHORT).show();
        // onDone is called without a null check, so a null callback throws NullPointerException
        // after the file has already been deleted.
        onDone.run();
        dialog.dismiss();
    }
}
