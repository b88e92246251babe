/*
 * Success handler for the splash screen's config request, and also the delayed task that ends the
 * splash. onResponse writes the config, the fetch time and the versionCode, resets AdConfig's
 * caret check, and then posts this same object. run() later opens the sound packs.
 */
package com.ixvanex.wzandroid;

import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.Response;
import com.ixvanex.wzandroid.adapters.AdConfig;
import com.ixvanex.wzandroid.adapters.ObjectCache;

import org.json.JSONObject;

/**
 * Caches the fetched config with its time and the installed versionCode, then leaves the splash
 * after MainActivity.splashDelayMs.
 */
class MainConfigListener implements Response.Listener<JSONObject>, Runnable {
    final MainActivity activity;

    MainConfigListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject config) {
        ObjectCache.writeCache("app_config_object", config.toString());
        ObjectCache.writeCache("app_config_lastupdate", Long.valueOf(System.currentTimeMillis()));
        try {
            // If the package lookup fails, the version key is left as it was, while the config and
            // the time are still stored.
            int version = this.activity.getPackageManager().getPackageInfo(this.activity.getPackageName(), 0).versionCode;
            ObjectCache.writeCache("app_config_version", Integer.valueOf(version));
        } catch (PackageManager.NameNotFoundException e) {
        }
        AdConfig.resetCaretCheck();
        // Posting to the main looper runs openSoundPacks on the UI thread. With splashDelayMs at
        // 0, as the tests set it, it runs on the next looper pass.
        new Handler(Looper.getMainLooper()).postDelayed(this, MainActivity.splashDelayMs);
    }

    @Override
    public void run() {
        this.activity.openSoundPacks();
    }
}
