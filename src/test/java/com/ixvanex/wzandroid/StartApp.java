/*
 * Runs the app flow once and prints it. The splash is stepped through in 100 ms slices of looper
 * time until it finishes. Then the title, the packs on the device and the loaded store entries are
 * printed.
 */
package com.ixvanex.wzandroid;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.lucasr.twowayview.TwoWayView;
import org.robolectric.Robolectric;

/**
 * The README's start command: runs the app under Robolectric from MainActivity against the server
 * stand-in, and prints what the sound packs screen shows.
 */
public class StartApp extends AppTest {

    @Test
    public void start() {
        MainActivity.splashDelayMs = 4000;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("Splash shown; fetching the config from " + ApiUrls.configUrl);
        while (!main.isFinishing()) {
            // Each pass moves looper time by 100 ms, so the 4000 ms splash delay takes at least 40
            // passes.
            waitFor(() -> true);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        MySoundPacksActivity home = follow(main, MySoundPacksActivity.class);
        ListView store = HomeTest.loadedStore(home);
        System.out.println("== " + ((TextView) home.getActionBar().getCustomView().findViewById(R.id.title_text)).getText() + " ==");
        TwoWayView mine = (TwoWayView) home.findViewById(R.id.mySoundPacksList);
        // The device list has no adapter when no pack is stored, so it prints as empty.
        print("Mis botoneras (on the device)", mine.getAdapter() == null ? List.of() : HomeTest.rows(mine.getAdapter(), R.id.title, 0));
        print("Tienda", HomeTest.rows(store.getAdapter(), R.id.titulo_item, R.id.message));
    }

    private static void print(String heading, List<String> rows) {
        System.out.println("-- " + heading + " --");
        // An empty list prints "(none)"; otherwise each row goes on its own indented line.
        System.out.println(rows.isEmpty() ? "  (none)" : "  " + String.join("\n  ", rows));
    }
}
