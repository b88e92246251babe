/*
 * Tests of the pack details screen, reached as a user reaches it: from a store row, from the
 * stored-packs strip, or with a pack the server lacks. They check the list shown, what gets
 * stored, and whether a download ran.
 */
package com.ixvanex.wzandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvanex.wzandroid.models.SoundPack;

import org.junit.Test;
import org.lucasr.twowayview.TwoWayView;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class DetailsTest extends AppTest {

    /** Opens the details of the store's row at the position, as a tap does. */
    static SoundPackDetailsActivity openFromStore(MySoundPacksActivity home, int position) {
        ListView store = HomeTest.loadedStore(home);
        // Header views come before the store rows, so position 0 is the first pack.
        store.performItemClick(null, position + store.getHeaderViewsCount(), 0);
        return follow(home, SoundPackDetailsActivity.class);
    }

    static ListView sounds(Activity details) {
        ListView list = (ListView) details.findViewById(R.id.mySoundsList);
        // Waits for a non-empty adapter, because the list may be filled only after a download
        // ends.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return list;
    }

    @Test
    public void aStorePackIsDownloadedWithItsSoundsAndListed() {
        // Row 1 is the Sports pack, with id 5.
        SoundPackDetailsActivity details = openFromStore(launch(), 1);
        assertEquals("Sports", ((TextView) details.getActionBar().getCustomView().findViewById(R.id.title_text)).getText());
        assertEquals("[Referee whistle, Crowd cheering, Hello world horn]", HomeTest.rows(sounds(details).getAdapter(), R.id.title, 0).toString());
        SoundPack stored = SoundPack.findByPackId("5");
        // The download stored version 2 with three sounds, each carrying the pack's name.
        assertEquals(Integer.valueOf(2), stored.getVersion());
        assertEquals(3, stored.getSounds().size());
        assertEquals("Sports", stored.getSounds().get(0).getSoundPackName());
        assertEquals(ShadowToast.getTextOfLatestToast(), details.getString(R.string.se_agrego_botonera_x, "Sports"));
    }

    @Test
    public void aStoredPackOpensFromHomeSeenAndWithoutDownload() throws Exception {
        SoundPack pack = storePack("4", "Cartoons", 1, "401", "402");
        // Saved as not new before launch, and the last assertions check that opening it from the
        // strip changed nothing and started no download.
        pack.markSeen();
        MySoundPacksActivity home = launch();
        TwoWayView mine = (TwoWayView) home.findViewById(R.id.mySoundPacksList);
        mine.performItemClick(null, 0, 0);
        SoundPackDetailsActivity details = follow(home, SoundPackDetailsActivity.class);
        assertEquals("[Sound 401, Sound 402]", HomeTest.rows(sounds(details).getAdapter(), R.id.title, 0).toString());
        assertFalse(SoundPack.findByPackId("4").isNew());
        assertNull(org.robolectric.shadows.ShadowProgressDialog.getLatestDialog());
    }

    @Test
    public void anOutdatedStoredPackIsReplacedByTheServersVersion() throws Exception {
        // The stored pack is version 1 with sound 599, against version 2 from the store.
        storePack("5", "Sports", 1, "599");
        SoundPackDetailsActivity details = openFromStore(launch(), 1);
        waitFor(() -> SoundPack.findByPackId("5").getVersion() == 2);
        // Replacing the pack must not leave a second pack row behind.
        assertEquals(1, SoundPack.listAll().size());
        assertEquals("[Referee whistle, Crowd cheering, Hello world horn]", HomeTest.rows(sounds(details).getAdapter(), R.id.title, 0).toString());
    }

    @Test
    public void aPackTheServerDoesNotKnowListsNothing() throws Exception {
        // Built from JSON only and never saved, with an id the server does not know.
        SoundPack unknown = new SoundPack(new org.json.JSONObject("{\"id\":\"77\",\"name\":\"Nada\",\"version\":1}"));
        MySoundPacksActivity home = launch();
        SoundPackDetailsActivity.startDetails(home, unknown);
        SoundPackDetailsActivity details = follow(home, SoundPackDetailsActivity.class);
        android.app.Dialog progress = org.robolectric.shadows.ShadowProgressDialog.getLatestDialog();
        // Once the progress dialog closes, the download is over. The list has no adapter and
        // nothing was stored.
        waitFor(() -> !progress.isShowing());
        assertNull(((ListView) details.findViewById(R.id.mySoundsList)).getAdapter());
        assertNull(SoundPack.findByPackId("77"));
        // The up arrow still closes the screen after the failed download.
        shadowOf(details).clickMenuItem(android.R.id.home);
        assertTrue(details.isFinishing());
    }
}
