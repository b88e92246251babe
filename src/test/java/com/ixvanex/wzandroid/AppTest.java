/*
 * Base for the app's Robolectric tests. It starts SoundServer once on the port from
 * server_base_url, so the app and the server always agree on it. The helpers seed ObjectCache and
 * the database, drive the main looper until a condition holds, and step from an activity to the
 * one it started. launch goes through MainActivity like a real start, with the splash delay set to
 * zero.
 */
package com.ixvanex.wzandroid;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.ixvanex.wzandroid.adapters.AdConfig;
import com.ixvanex.wzandroid.adapters.ObjectCache;
import com.ixvanex.wzandroid.models.SoundPack;

import java.io.IOException;
import java.net.BindException;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.SoundServer;

/** Starts the server stand-in once and runs the app from MainActivity, as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Static, so the server outlives each test instance, since JUnit creates a new instance for
     * every test.
     */
    private static SoundServer server;

    static final String CONFIG = "{\"mostrarBannerInferior\":true,\"mostrarBannerIntersticial\":true,"
            + "\"mostrarIntersticial\":true,\"vecesInterticial\":3,\"caret_mode\":false}";

    @Before
    public void startServer() throws IOException {
        // Reset before each test so that no test starts with the previous test's caret check.
        AdConfig.resetCaretCheck();
        if (server == null) {
            // A BindException means something already listens on the port, and the tests go on
            // using it.
            try {
                server = SoundServer.start(port());
            } catch (BindException alreadyRunning) {
            }
        }
    }

    static int port() {
        // For example, a base address with port 8080 gives 8080, and one without a port gives -1.
        return Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.server_base_url)).getPort();
    }

    /** Runs the action while the server stand-in is down. */
    static void withServerDown(Runnable action) throws IOException {
        server.stop();
        // The finally block restarts the server even when the action throws, so later tests find
        // it running.
        try {
            action.run();
        } finally {
            server = SoundServer.start(port());
        }
    }

    /** Caches a fresh config, as a launch that fetched it moments ago leaves it. */
    static void cacheConfig(String json) {
        ObjectCache.writeCache("app_config_object", json);
        ObjectCache.writeCache("app_config_lastupdate", Long.valueOf(System.currentTimeMillis()));
        ObjectCache.writeCache("app_config_version", Integer.valueOf(1));
        AdConfig.resetCaretCheck();
    }

    /** Stores a pack on the device as a finished download leaves it. */
    static SoundPack storePack(String id, String name, int version, String... soundIds) throws JSONException {
        JSONArray sounds = new JSONArray();
        for (String soundId : soundIds) {
            sounds.put(new JSONObject().put("id", soundId).put("title", "Sound " + soundId).put("duration", "0:01"));
        }
        // Goes through the download constructor so that save also stores the sounds under this
        // pack's id. Id 401, for example, gets the title "Sound 401".
        SoundPack pack = new SoundPack(new JSONObject().put("id", id).put("name", name).put("version", version), sounds);
        pack.save();
        return pack;
    }

    /** Runs the main looper until the condition holds, or fails after 15 s. */
    static void waitFor(BooleanSupplier condition) {
        // The deadline is wall-clock time. Each pass runs the queued main-looper tasks, then
        // sleeps 10 ms so that background work such as network replies can progress.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Starts the app at its launcher and follows it past the splash to the sound packs screen. */
    static MySoundPacksActivity launch() {
        // A zero delay lets MainConfigListener open the sound packs on the next looper pass.
        MainActivity.splashDelayMs = 0;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.isFinishing());
        return follow(main, MySoundPacksActivity.class);
    }

    /** Opens the activity that the given one started last, with its intent. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails when nothing was started or a different activity was, and names what was found.
        if (next == null || !next.getComponent().getClassName().equals(type.getName())) {
            fail("expected " + type.getSimpleName() + " to start, got " + next);
        }
        T activity = Robolectric.buildActivity(type, next).setup().get();
        // Idling after setup lets tasks posted during creation run before the test inspects the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static boolean visible(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
