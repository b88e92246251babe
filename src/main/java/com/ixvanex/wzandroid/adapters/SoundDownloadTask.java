/*
 * Downloads one sound's audio over HTTP on a background thread into the sound storage folder and
 * reports percent progress to a dialog. The request URL is the sound URL plus the sound id plus a
 * time-based path built from hashes, and the file is named after the sound id. When the work ends
 * normally, the main thread closes the dialog, shows a failure toast if needed and tells the
 * owning adapter to redraw.
 */
package com.ixvanex.wzandroid.adapters;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Base64;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.ixvanex.wzandroid.ApiUrls;
import com.ixvanex.wzandroid.R;
import com.ixvanex.wzandroid.IxvanexApp;
import com.ixvanex.wzandroid.models.Sound;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Formatter;

public class SoundDownloadTask extends AsyncTask<Void, Integer, Void> {
    final Sound sound;
    final BaseAdapter adapter;
    /**
     * Starts true and is cleared only after the whole body has been written and closed; any
     * exception leaves it true.
     */
    private boolean failed = true;
    private ProgressDialog progressDialog;
    private File outputFile;
    private String baseTime;

    public SoundDownloadTask(BaseAdapter parentAdapter, Sound sound, ProgressDialog progressDialog) {
        this.sound = sound;
        this.adapter = parentAdapter;
        this.progressDialog = progressDialog;
        // Progress values are percentages, so the dialog's range is 0 to 100.
        this.progressDialog.setMax(100);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        this.progressDialog.setProgress(values[0]);
    }

    @Override
    protected Void doInBackground(Void... params) {
        outputFile = null;
        try {
            // The id doubles as a numeric time base; a non-numeric id makes Long.parseLong throw
            // inside the try, and the download fails.
            this.baseTime = this.sound.getId();
            URL url = new URL(ApiUrls.soundUrl + this.sound.getId() + buildRequestPath());
            HttpURLConnection connection = (HttpURLConnection)url.openConnection();
            connection.setRequestMethod("GET");
            connection.setDoOutput(false);
            connection.connect();
            // The folder and its .nomedia marker must exist before the output file is opened, or
            // FileOutputStream throws.
            SoundFiles.createStorageDir();
            SoundFiles.createNoMediaFile();
            outputFile = SoundFiles.getSoundFile(sound.getId());
            FileOutputStream fileOutput = new FileOutputStream(outputFile);
            InputStream inputStream = connection.getInputStream();
            float totalSize = connection.getContentLength();
            float downloadedSize = 0;
            byte[] buffer = new byte[1024];
            int bufferLength;
            while ((bufferLength = inputStream.read(buffer)) > 0) {
                fileOutput.write(buffer, 0, bufferLength);
                downloadedSize += bufferLength;
                // Example: 51200 of 102400 bytes read gives 0.5, so 50 is published.
                int prog = (int) ((downloadedSize / totalSize) * 100);
                publishProgress(prog);
                // Cancellation is checked after each chunk; the partial file is then deleted and
                // the loop stops.
                if (isCancelled()) {
                    if (outputFile != null) {
                        outputFile.delete();
                        outputFile = null;
                    }
                    break;
                }
            }
            fileOutput.flush();
            fileOutput.close();
            failed = false;
        } catch (Exception ex) {
            if (outputFile != null) {
                outputFile.delete();
                outputFile = null;
            }
            ex.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPreExecute() {

    }

    @Override
    protected void onPostExecute(Void results) {
        // Runs on the main thread only after doInBackground returns for a task that was not
        // cancelled; a cancelled task gets onCancelled instead.
        this.progressDialog.dismiss();
        if(failed) {
            Toast.makeText(IxvanexApp.getAppContext(), R.string.error_descarga_archivo, Toast.LENGTH_SHORT).show();
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds "/" plus the Base64 of "<now>:<hash>", where the hash depends on the milliseconds
     * elapsed since the id's time base. Odd differences use MD5 of MD5 and even ones use MD5 of
     * SHA-1, both over the difference as decimal text; a difference of 7, for example, takes the
     * MD5-twice branch.
     */
    private String buildRequestPath() {
        long currentTime = System.currentTimeMillis();
        long timeDiff = currentTime - Long.parseLong(this.baseTime);
        String pathHash;
        if(timeDiff % 2 > 0) {
            pathHash = hashText(hashText("" + timeDiff, "MD5"), "MD5");
        } else {
            pathHash = hashText(hashText("" + timeDiff, "SHA-1"), "MD5");
        }
        String hashedPath;
        try {
            hashedPath = Base64.encodeToString(("" + currentTime + ":" + pathHash).getBytes("UTF-8"), Base64.DEFAULT);
        } catch (Exception e) {
            // If UTF-8 encoding fails, the path falls back to the bare timestamp.
            hashedPath = "" + currentTime;
        }
        return "/" + hashedPath;
    }

    /**
     * Returns the lowercase hex digest, or an empty string if the algorithm or the encoding is
     * unavailable.
     */
    private String hashText(String text, String algorithm) {
        String result = "";
        try {
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            digest.reset();
            digest.update(text.getBytes("UTF-8"));
            result = toHex(digest.digest());
        } catch(Exception e) {}
        return result;
    }

    private String toHex(byte[] bytes) {
        Formatter fmt = new Formatter();
        for (byte b : bytes) {
            // %02x prints each byte as two digits, negative bytes included, so -1 prints as ff and
            // a 16-byte MD5 gives 32 characters.
            fmt.format("%02x", b);
        }
        String result = fmt.toString();
        fmt.close();
        return result;
    }
}
