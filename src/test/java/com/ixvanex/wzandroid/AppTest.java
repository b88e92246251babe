package com.ixvanex.wzandroid;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.ixvanex.wzandroid.adapters.AdConfig;

import java.io.IOException;
import java.net.BindException;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.SoundServer;

/** Starts the server stand-in once and runs the app from MainActivity, as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private static SoundServer server;

    @Before
    public void startServer() throws IOException {
        AdConfig.resetCaretCheck();
        MainActivity.splashDelayMs = 4000;
        if (server == null) {
            try {
                server = SoundServer.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.server_base_url)).getPort());
            } catch (BindException alreadyRunning) {
            }
        }
    }

    /** Runs the main looper until the condition holds, or fails after 15 s. */
    static void waitFor(BooleanSupplier condition) {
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
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.isFinishing());
        return follow(main, MySoundPacksActivity.class);
    }

    /** Opens the activity that the given one started last, with its intent. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(type.getName())) {
            fail("expected " + type.getSimpleName() + " to start, got " + next);
        }
        T activity = Robolectric.buildActivity(type, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static boolean visible(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
