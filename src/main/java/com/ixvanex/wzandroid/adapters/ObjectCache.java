/*
 * Stores and loads Java-serialized objects in private app files, one file per string key. The key
 * is hashed with SHA-1 and written as lowercase hex, so any key maps to a fixed-length file name
 * plus a .json suffix. Reads and writes must use the same key string to meet.
 */
package com.ixvanex.wzandroid.adapters;

import android.content.Context;

import com.ixvanex.wzandroid.IxvanexApp;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ObjectCache {

    /**
     * Returns null on any failure, including a missing file, a read error or a class that cannot
     * be deserialized, so callers cannot tell a miss from a broken entry.
     */
    public static Object readCache(String key) {
        String filename = ObjectCache.hashName(key.getBytes());
        Object ret = null;
        try (FileInputStream fis = IxvanexApp.getAppContext().openFileInput(filename + ".json");
             ObjectInputStream ois = new ObjectInputStream(fis)) {
            ret = ois.readObject();
        } catch (Exception e) { }
        return ret;
    }

    public static void writeCache(String key, Object data){
        String filename = ObjectCache.hashName(key.getBytes());
        try {
            IxvanexApp.getAppContext().deleteFile(filename);
            FileOutputStream fos = IxvanexApp.getAppContext().openFileOutput(filename + ".json", Context.MODE_PRIVATE);
            ObjectOutput oos = new ObjectOutputStream(fos);
            // Closing the object stream also closes the file stream under it.
            oos.writeObject(data);
            oos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String hashName(byte[] data) {
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException e1) {
            e1.printStackTrace();
        }
        return ObjectCache.toHex(digest.digest(data));
    }

    private static String toHex(byte[] bytes) {
        String result = "";
        for (int i=0; i<bytes.length; ++i) {
            // Adding 0x100 forces three hex digits and substring(1) drops the leading 1, giving a
            // zero-padded pair: byte 0x0a becomes 266, then "10a", then "0a".
            result += Integer.toString( ( bytes[i] & 0xff ) + 0x100, 16).substring( 1 );
        }
        return result;
    }
}
