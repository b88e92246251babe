/*
 * Application singleton reached through the static getInstance and getAppContext. The pack list is
 * one shared mutable list that callers change in place. The tracker is created only on first
 * request.
 */
package com.ixvanex.wzandroid;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.analytics.Tracker;
import com.ixvanex.wzandroid.adapters.SoundFiles;
import com.ixvanex.wzandroid.models.SoundPack;
import com.orm.SugarContext;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: starts Sugar ORM, moves sounds from the legacy folder, and holds the tracker and
 * the store's pack list.
 */
public class IxvanexApp extends Application {

    private static IxvanexApp instance;
    private Tracker tracker;
    private final List<SoundPack> soundPacks = new ArrayList<SoundPack>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the other steps so that getAppContext already works for any code they run.
        instance = this;
        SugarContext.init(this);
        SoundFiles.migrateStorage();
    }

    public static IxvanexApp getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    /**
     * Synchronized so that two threads asking at once cannot each create a Tracker.
     */
    public synchronized Tracker getTracker() {
        if (tracker == null) {
            tracker = new Tracker();
        }
        return tracker;
    }

    public List<SoundPack> getSoundPacks() {
        return soundPacks;
    }

    public boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // False both when there is no active network (null) and when one exists but is not
        // connected.
        return network != null && network.isConnected();
    }
}
