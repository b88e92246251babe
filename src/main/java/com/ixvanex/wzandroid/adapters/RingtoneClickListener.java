/*
 * Dialog button handler that applies the held sound through SoundDialogs.applySystemSound with
 * only the first flag set. It shows the ringtone success toast when that call returns true, and
 * dismisses the dialog in every case.
 */
package com.ixvanex.wzandroid.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.ixvanex.wzandroid.R;
import com.ixvanex.wzandroid.models.Sound;

final class RingtoneClickListener implements DialogInterface.OnClickListener {
    final Context context;
    final Sound sound;

    RingtoneClickListener(Context context, Sound sound) {
        this.context = context;
        this.sound = sound;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (SoundDialogs.applySystemSound(context, true, false, false, sound)) {
            Toast.makeText(context,
                    R.string.ringtone_success, Toast.LENGTH_SHORT).show();
        }
        dialog.dismiss();
    }
}
