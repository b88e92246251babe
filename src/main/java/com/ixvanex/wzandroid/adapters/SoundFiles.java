/*
 * Decides where sound files live and how they are named, copied, listed and deleted. Every path
 * comes from getStorageDir, a hidden .Ixvanex folder. It sits under the app's external files
 * folder when external storage is mounted, otherwise under internal files, so changing that choice
 * moves all sounds at once. Sound files are named by id with an .mp3 suffix.
 */
package com.ixvanex.wzandroid.adapters;

import android.os.Environment;

import com.ixvanex.wzandroid.IxvanexApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class SoundFiles {

    public static String getSoundPath(String soundId) {
        return SoundFiles.getStorageDir().getAbsolutePath() + "/" + soundId + ".mp3";
    }

    /**
     * Evaluated on every call, so the result can change if storage is mounted or unmounted while
     * the app runs.
     */
    private static File getStorageDir() {
        File base;
        if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            base = IxvanexApp.getAppContext().getExternalFilesDir(null);
        } else {
            base = IxvanexApp.getAppContext().getFilesDir();
        }
        return new File(base.getAbsolutePath() + "/.Ixvanex/");
    }

    private static File getLegacyDir() {
        return new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Ixvanex/");
    }

    /**
     * Moves the legacy top-level Ixvanex folder into the app folder by renaming it. If the rename
     * fails it tries to delete the old folder, which File.delete only manages when the folder is
     * empty. Returns true if either step succeeded.
     */
    public static boolean migrateStorage() {
        boolean result = false;
        try {
            File newDir = SoundFiles.getStorageDir();
            File oldDir = SoundFiles.getLegacyDir();
            result = oldDir.renameTo(newDir);
            if(!result) {
                result = oldDir.delete();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    public static void createStorageDir() {
        // mkdir creates only the last level, so the base files folder must already exist; the
        // result is ignored.
        getStorageDir().mkdir();
    }

    public static void deleteSound(String soundId) {
        File file = new File(SoundFiles.getSoundPath(soundId));
        if(file != null) {
            file.delete();
        }
    }

    /**
     * Gives the same path as getSoundPath, built through File instead of string joining.
     */
    public static String getSoundFilePath(String soundId) {
        File storageDir = SoundFiles.getStorageDir();
        return new File(storageDir, soundId + ".mp3").getAbsolutePath();
    }

    public static File getSoundFile(String soundId) {
        return new File(SoundFiles.getStorageDir(), soundId + ".mp3");
    }

    public static boolean soundExists(String soundId) {
        boolean result = false;
        try {
            result = new File(SoundFiles.getSoundPath(soundId)).exists();
        } catch(Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Any error, such as a missing source or an empty target path, is swallowed and the caller
     * gets no signal.
     */
    public static void copyFile(String from, String to) {
        try {
            copy(new FileInputStream(from), new FileOutputStream(to));
        } catch (Exception ex) {

        }
    }

    /**
     * Copies the stream whole and closes both, also when the copy fails.
     */
    public static void copy(InputStream inputStream, OutputStream outputStream) throws IOException {
        try {
            byte[] buffer = new byte[1024];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            outputStream.flush();
        } finally {
            inputStream.close();
            outputStream.close();
        }
    }

    public static void createNoMediaFile() {
        File noMediaFile = new File(SoundFiles.getStorageDir(), ".nomedia");
        if(!noMediaFile.exists()) {
            try {
                noMediaFile.createNewFile();
            } catch(Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Returns the ids of stored .mp3 files; a missing or unreadable folder gives an empty list.
     */
    public static List<String> listSoundNames() {
        List<String> result = new ArrayList<>();

        File storageDir = SoundFiles.getStorageDir();
        File[] files = storageDir.listFiles();

        if(files != null) {
            for(File file : files) {
                String filename = file.getName();
                if(filename.endsWith(".mp3")) {
                    // The regex strips only the last extension: "123.mp3" gives "123" and
                    // "a.b.mp3" gives "a.b".
                    filename = filename.replaceFirst("[.][^.]+$", "");
                    result.add(filename);
                }
            }
        }

        return result;
    }

}
