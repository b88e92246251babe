/*
 * Static ad settings plus one shared interstitial. Each getter parses the JSON string cached under
 * app_config_object on every call, and any exception, such as a missing entry or invalid JSON, is
 * swallowed and leaves the default. initAds has to run before showInterstitialIfReady can show
 * anything. The caret-mode result is computed once and kept in two static flags until
 * resetCaretCheck clears the first one.
 */
package com.ixvanex.wzandroid.adapters;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.json.JSONObject;

public class AdConfig {
    /**
     * Null until initAds constructs it.
     */
    private static InterstitialAd interstitialAd = null;
    /**
     * Set once caretModeEnabled has been computed; while it is true, later calls skip the config
     * and the package lookup.
     */
    private static boolean caretChecked = false;
    /**
     * Returned unchanged when the check throws before computing, so the first result is true
     * unless a check has succeeded.
     */
    private static boolean caretModeEnabled = true;

    public static boolean isBottomBannerEnabled() {
        boolean enabled = false;
        try {
            // A missing key gives false, and a missing or invalid cache value throws inside the
            // try, which also leaves false.
            enabled = new JSONObject((String) ObjectCache.readCache("app_config_object")).optBoolean("mostrarBannerInferior", false);
        } catch (Exception e) {
        }
        return enabled;
    }

    public static void initAds(Context context) {
        try {
            interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId(getInterstitialAdId());
            interstitialAd.setAdListener(new AdInitializer(context));
            AdRequest adRequest = new AdRequest.Builder().build();
            // Loading runs asynchronously, so the ad can only be shown later through
            // showInterstitialIfReady.
            interstitialAd.loadAd(adRequest);
        } catch (Exception e) {
            // After a failure interstitialAd may be null or set but unloaded; either way
            // showInterstitialIfReady shows nothing.
            e.printStackTrace();
        }
    }

    /**
     * Shows only when an interstitial exists and isLoaded() reports it ready; exceptions are swallowed.
     */
    public static void showInterstitialIfReady() {
        try {
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        } catch (Exception e) {
        }
    }

    public static boolean isInterstitialEnabled() {
        boolean enabled = false;
        try {
            enabled = new JSONObject((String) ObjectCache.readCache("app_config_object")).optBoolean("mostrarIntersticial", false);
        } catch (Exception e) {
        }
        return enabled;
    }

    public static boolean isBannerInterstitialEnabled() {
        boolean enabled = false;
        try {
            enabled = new JSONObject((String) ObjectCache.readCache("app_config_object")).optBoolean("mostrarBannerIntersticial", false);
        } catch (Exception e) {
        }
        return enabled;
    }

    public static String getBannerAdId() {
        String id = "";
        try {
            id = new JSONObject((String) ObjectCache.readCache("app_config_object")).optString("admobBannerId", "");
        } catch (Exception e) {
        }
        return id;
    }

    public static String getInterstitialAdId() {
        String id = "";
        try {
            id = new JSONObject((String) ObjectCache.readCache("app_config_object")).optString("admobIntersticialId", "");
        } catch (Exception e) {
        }
        return id;
    }

    public static int getInterstitialFrequency() {
        // 5 is the fallback both for an absent key and for a parse failure;
        // SoundsAdapter.countClick divides its click count by this value.
        int times = 5;
        try {
            times = new JSONObject((String) ObjectCache.readCache("app_config_object")).optInt("vecesInterticial", 5);
        } catch (Exception e) {
        }
        return times;
    }

    // Caret mode holds when the config allows it and the installed version is at least the configured one
    public static boolean isCaretModeEnabled(Context context) {
        try {
            if (!caretChecked) {
                JSONObject config = new JSONObject((String) ObjectCache.readCache("app_config_object"));
                boolean caretMode = config.optBoolean("caret_mode", true);
                int versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
                // A missing app_version falls back to the installed code. Example: with caret_mode
                // true, versionCode 12 and app_version 10, the result is true; with app_version 15
                // it is false.
                int minVersion = config.optInt("app_version", versionCode);
                caretModeEnabled = caretMode && versionCode >= minVersion;
                caretChecked = true;
            }
        } catch (Exception e) {
        }
        return caretModeEnabled;
    }

    // A device in caret mode asks the server for the config at every launch
    public static boolean forcesConfigUpdate(Context context) {
        // Uses the same cached caret result, so resetCaretCheck affects it as well.
        return isCaretModeEnabled(context);
    }

    public static void resetCaretCheck() {
        // Only the flag is cleared; caretModeEnabled keeps its old value, and that value is
        // returned if the next check throws.
        caretChecked = false;
    }
}
