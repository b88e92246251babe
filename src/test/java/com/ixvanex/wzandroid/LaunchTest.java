/*
 * Checks the launch path: MainActivity's splash fetches the app config into ObjectCache, and
 * AdConfig reads it. After MainActivity.splashDelayMs the splash finishes and opens
 * MySoundPacksActivity. Other tests seed the cache to see when the fetch is skipped or forced.
 * They also take the server down to check the fallback, and count open files across cache reads.
 */
package com.ixvanex.wzandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixvanex.wzandroid.adapters.AdConfig;
import com.ixvanex.wzandroid.adapters.ObjectCache;

import java.io.File;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

public class LaunchTest extends AppTest {

    @Test
    public void splashFetchesTheConfigThenOpensThePacksAfterItsDelay() throws Exception {
        // Set before the build so the timing is known: 3900 ms of looper time leaves the splash
        // open, and 200 ms more (4100 in all) passes 4000 and finishes it.
        MainActivity.splashDelayMs = 4000;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fetch is asynchronous, so this polls until the config is cached.
        waitFor(() -> ObjectCache.readCache("app_config_object") != null);
        assertEquals(3, new JSONObject((String) ObjectCache.readCache("app_config_object")).getInt("vecesInterticial"));
        assertEquals(Integer.valueOf(1), ObjectCache.readCache("app_config_version"));
        assertNotNull(ObjectCache.readCache("app_config_lastupdate"));
        assertEquals(3, AdConfig.getInterstitialFrequency());
        assertFalse(AdConfig.isCaretModeEnabled(main));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
        assertFalse(main.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(main.isFinishing());
        assertNotNull(follow(main, MySoundPacksActivity.class));
        assertEquals("Mis Sonidos", IxvanexApp.getInstance().getTracker().getHits().get(0).get("&cd"));
    }

    @Test
    public void aFreshCachedConfigSkipsTheServerAStaleOneDoesNot() {
        cacheConfig(AppTest.CONFIG);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.isFinishing());

        // Backdating by the cache duration plus one second makes the cached config stale, so a new
        // launch stays on the splash to fetch it.
        ObjectCache.writeCache("app_config_lastupdate", Long.valueOf(System.currentTimeMillis() - ApiUrls.cacheDuration - 1000));
        assertFalse(Robolectric.buildActivity(MainActivity.class).setup().get().isFinishing());
    }

    @Test
    public void caretModeAsksTheServerAtEveryLaunch() {
        // caret_mode makes AdConfig force an update, so a freshly cached config still does not end
        // the splash.
        cacheConfig("{\"caret_mode\":true}");
        assertTrue(AdConfig.forcesConfigUpdate(org.robolectric.RuntimeEnvironment.getApplication()));
        assertFalse(Robolectric.buildActivity(MainActivity.class).setup().get().isFinishing());
    }

    @Test
    public void aFailedFetchStillOpensThePacks() throws Exception {
        withServerDown(() -> {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            waitFor(() -> main.isFinishing());
            assertNull(ObjectCache.readCache("app_config_object"));
            assertNotNull(follow(main, MySoundPacksActivity.class));
        });
    }

    @Test
    public void readingTheCacheLeavesNoFileOpen() {
        cacheConfig(AppTest.CONFIG);
        // Counts this process's open descriptors; 50 reads may add fewer than 25, so one leaked
        // handle per read would fail the check.
        int open = new File("/proc/self/fd").list().length;
        for (int i = 0; i < 50; i++) {
            ObjectCache.readCache("app_config_object");
        }
        assertTrue(new File("/proc/self/fd").list().length < open + 25);
    }
}
