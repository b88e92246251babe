/*
 * Dialog button handler that applies the held sound through SoundDialogs.applySystemSound with
 * only the third flag set. It shows the alarm success toast when that call returns true, and
 * dismisses the dialog either way.
 */
package com.ixvanex.wzandroid.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.ixvanex.wzandroid.R;
import com.ixvanex.wzandroid.models.Sound;

final class AlarmClickListener implements DialogInterface.OnClickListener {
    final Context context;
    final Sound sound;

    AlarmClickListener(Context context, Sound sound) {
        this.context = context;
        this.sound = sound;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (SoundDialogs.applySystemSound(context, false, false, true, sound)) {
            Toast.makeText(context, R.string.alarm_success, Toast.LENGTH_SHORT).show();
        }
        dialog.dismiss();
    }
}
