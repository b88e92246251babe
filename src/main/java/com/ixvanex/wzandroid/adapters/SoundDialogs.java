/*
 * Offers confirmation dialogs for using a sound as ringtone, notification or alarm, and for
 * deleting it. Each set-as dialog pairs an OK listener built from the context and sound with a
 * cancel listener. applySystemSound copies the sound to a fixed file per target and records it in
 * MediaStore. It then writes the bytes into the new entry and makes it the device default for that
 * target.
 */
package com.ixvanex.wzandroid.adapters;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;

import com.ixvanex.wzandroid.R;
import com.ixvanex.wzandroid.models.Sound;

import java.io.File;
import java.io.FileInputStream;

public class SoundDialogs {

    /**
     * The sound's title fills the message placeholder; the choice itself is carried out by the OK
     * listener.
     */
    public static void showSetAlarmDialog(final Context context, Sound sound) {
        AlertDialog alarmAlert = new AlertDialog.Builder(context)
                .setTitle(R.string.new_alarm)
                .setMessage(context.getString(R.string.ask_set_as_alarm, sound.getTitle()))
                .setPositiveButton(R.string.ok_btn, new AlarmClickListener(context, sound))
                .setNegativeButton(R.string.cancel, new AlarmCancelListener())
                .create();
        alarmAlert.show();
    }

    public static void showSetRingtoneDialog(final Context context, Sound sound) {
        AlertDialog ringtoneAlert = new AlertDialog.Builder(context)
                .setTitle(R.string.new_ringtone)
                .setMessage(context.getString(R.string.ask_set_as_ringtone, sound.getTitle()))
                .setPositiveButton(R.string.ok_btn, new RingtoneClickListener(context, sound))
                .setNegativeButton(R.string.cancel, new RingtoneCancelListener())
                .create();
        ringtoneAlert.show();
    }

    public static void showSetNotificationDialog(final Context context, Sound sound) {
        AlertDialog notificationAlert = new AlertDialog.Builder(context)
                .setTitle(R.string.new_notification)
                .setMessage(context.getString(R.string.ask_set_as_notification, sound.getTitle()))
                .setPositiveButton(R.string.ok_btn, new NotificationClickListener(context, sound))
                .setNegativeButton(R.string.cancel, new NotificationCancelListener())
                .create();
        notificationAlert.show();
    }

    /**
     * Does nothing unless the sound is downloaded. Only the first true flag picks the target, in
     * the order ringtone, notification, alarm. Returns whether the sound was set.
     */
    static boolean applySystemSound(Context context, boolean ringtone, boolean notification, boolean alarm, Sound sound) {
        if(sound.isDownloaded()) {
            String newPath = "";
            if(ringtone) {
                // Each target reuses one fixed file, such as WZRingtone.mp3 in the sound storage
                // folder, so setting a new ringtone overwrites the previous copy instead of adding
                // files.
                newPath = SoundFiles.getSoundFilePath("WZRingtone");
            } else if(notification) {
                newPath = SoundFiles.getSoundFilePath("WZNotification");
            } else if(alarm) {
                newPath = SoundFiles.getSoundFilePath("WZAlarm");
            }
            // copyFile swallows its errors, so the steps below run even if this copy failed.
            SoundFiles.copyFile(SoundFiles.getSoundPath(sound.getFileName()), newPath);

            File outputFile = new File(newPath);

            ContentValues values = new ContentValues();
            // The provider names the entry's file itself; the sound's bytes are written into it.
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, outputFile.getName());
            values.put(MediaStore.MediaColumns.TITLE, sound.getTitle());
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mpeg");
            // The size is read after the copy, so it reflects what was written.
            values.put(MediaStore.MediaColumns.SIZE, outputFile.length());
            values.put(MediaStore.Audio.AudioColumns.ARTIST, context.getString(R.string.app_name));
            // Each flag is stored as passed. With ringtone and alarm both true, the row is marked
            // as both, though only the ringtone default is changed below.
            values.put(MediaStore.Audio.AudioColumns.IS_RINGTONE, ringtone);
            values.put(MediaStore.Audio.AudioColumns.IS_NOTIFICATION, notification);
            values.put(MediaStore.Audio.AudioColumns.IS_ALARM, alarm);
            values.put(MediaStore.Audio.AudioColumns.IS_MUSIC, false);

            // Chooses the internal or external audio content URI depending on where the path lies.
            Uri uri = MediaStore.Audio.Media.getContentUriForPath(outputFile.getAbsolutePath());
            // Removes any MediaStore row for this path before inserting, so repeated use does not
            // pile up duplicate entries. The provider throws when there is no such row yet.
            try {
                context.getContentResolver().delete(uri, MediaStore.MediaColumns.DISPLAY_NAME + "=?", new String[]{outputFile.getName()});
            } catch (SecurityException e) {
            }
            // insert returns null if the provider rejects the row; the stream copy below then
            // throws inside its try and is ignored.
            Uri newUri = context.getContentResolver().insert(uri, values);
            try {
                // copy closes both streams, including the provider stream that writes the bytes
                // into the new entry.
                SoundFiles.copy(new FileInputStream(outputFile), context.getContentResolver().openOutputStream(newUri));
            } catch (Exception e) {
            }

            try {
                // Uses the same precedence as the file choice above, so the default that is
                // changed matches the file that was written.
                if (ringtone) {
                    RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, newUri);
                } else if (notification) {
                    RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION, newUri);
                } else if (alarm) {
                    RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALARM, newUri);
                }
            } catch (Throwable e) {
                // Reported to the caller instead of crashing the app
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * refreshAdapter is handed to the delete listener along with the sound and context; Cancel
     * only closes the dialog.
     */
    public static void showDeleteDialog(Context context, Sound sound, Runnable refreshAdapter) {
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setTitle(R.string.delete_sound)
                .setMessage(context.getString(R.string.ask_delete, sound.getTitle()))
                .setPositiveButton(R.string.delete, new DeleteSoundListener(sound, context, refreshAdapter))
                .setNegativeButton(R.string.cancel, new DismissClickListener())
                .create();
        alertDialog.show();
    }

}
