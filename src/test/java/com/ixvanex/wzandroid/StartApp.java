package com.ixvanex.wzandroid;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.lucasr.twowayview.TwoWayView;

/**
 * The README's start command: runs the app under Robolectric from MainActivity against the server
 * stand-in, and prints what the sound packs screen shows.
 */
public class StartApp extends AppTest {

    @Test
    public void start() {
        MainActivity main = org.robolectric.Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("Splash shown; fetching the config from " + ApiUrls.configUrl);
        while (!main.isFinishing()) {
            waitFor(() -> true);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        MySoundPacksActivity home = follow(main, MySoundPacksActivity.class);
        ListView store = ((com.handmark.pulltorefresh.library.PullToRefreshListView) home.findViewById(R.id.storeSoundPacksList)).getRefreshableView();
        waitFor(() -> store.getAdapter() != null);

        View title = home.getActionBar().getCustomView();
        System.out.println("== " + ((TextView) title.findViewById(R.id.title_text)).getText() + " ==");
        System.out.println("-- Mis botoneras (on the device) --");
        print(((TwoWayView) home.findViewById(R.id.mySoundPacksList)).getAdapter(), R.id.title, 0);
        System.out.println("-- Tienda --");
        print(store.getAdapter(), R.id.titulo_item, R.id.message);
        assertNotNull(store.getAdapter());
    }

    private static void print(ListAdapter adapter, int nameId, int labelId) {
        if (adapter == null || adapter.getCount() == 0) {
            System.out.println("  (none)");
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, null);
            String line = "  " + ((TextView) row.findViewById(nameId)).getText();
            TextView label = labelId == 0 ? null : (TextView) row.findViewById(labelId);
            if (label != null && label.getVisibility() == View.VISIBLE) {
                line += "  [" + label.getText() + "]";
            }
            System.out.println(line);
        }
    }
}
