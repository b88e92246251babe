/*
 * Checks the loved and downloaded lists reached from MySoundPacksActivity, and the About screen.
 * open picks the list by class and follows the started activity. assertEmptyWithBanner waits for
 * the empty view and checks its message, the hidden suggestion and share areas, and the ad banner.
 * The filled-list tests store packs or create sound files first, so the lists have content when
 * they open.
 */
package com.ixvanex.wzandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.ixvanex.wzandroid.adapters.SoundFiles;
import com.ixvanex.wzandroid.models.Sound;
import com.ixvanex.wzandroid.models.SoundPack;

import java.io.FileOutputStream;

import org.junit.Test;

public class ListsTest extends AppTest {

    /**
     * Any type other than MyLovedSoundsActivity taps the downloads entry; both handlers are called
     * with a null view.
     */
    static <T extends Activity> T open(Class<T> type) {
        MySoundPacksActivity home = launch();
        if (type == MyLovedSoundsActivity.class) {
            home.lovedIxvanex(null);
        } else {
            home.downloadedIxvanex(null);
        }
        return follow(home, type);
    }

    static void assertEmptyWithBanner(Activity list, int message) {
        // Polls rather than checking once, since the empty view is shown only after the list has
        // loaded.
        waitFor(() -> visible(list, R.id.emptyList));
        assertEquals(list.getString(message), ((TextView) list.findViewById(R.id.emptyListMessage)).getText());
        assertFalse(visible(list, R.id.send_suggestion));
        assertFalse(visible(list, R.id.shareContainer));
        // The first child of the ads container must be an AdView, so a banner was added and not
        // only the container shown.
        assertTrue(((android.view.ViewGroup) list.findViewById(R.id.ads_layout)).getChildAt(0) instanceof AdView);
        assertTrue(visible(list, R.id.ads_layout));
    }

    @Test
    public void lovedListSaysWhenEmpty() {
        assertEmptyWithBanner(open(MyLovedSoundsActivity.class), R.string.loved_list_empty);
    }

    @Test
    public void lovedListShowsLovedPacksAndSoundsAndLongPressUnlovesAPack() throws Exception {
        storePack("4", "Cartoons", 1, "401", "402").toggleLoved();
        // Loves the second sound of the pack as read back from the store, so the list shows the
        // loved pack first and that sound after it.
        SoundPack.findByPackId("4").getSounds().get(1).toggleLoved();
        MyLovedSoundsActivity loved = open(MyLovedSoundsActivity.class);
        ListView list = DetailsTest.sounds(loved);
        assertEquals("Cartoons", ((SoundPack) list.getAdapter().getItem(0)).getName());
        assertEquals("Sound 402", ((Sound) list.getAdapter().getItem(1)).getTitle());
        assertEquals("Mis Favoritos", IxvanexApp.getInstance().getTracker().getHits().get(1).get("&cd"));

        list.performItemClick(null, 0, 0);
        assertEquals(SoundPackDetailsActivity.class.getName(), shadowOf(loved).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // Long-pressing a sound row returns false and changes nothing, while long-pressing the
        // pack row returns true and unloves it, emptying the loved packs.
        assertFalse(list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1));
        assertTrue(list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0));
        assertTrue(SoundPack.getLovedPacks().isEmpty());
    }

    @Test
    public void downloadsListSaysWhenEmpty() {
        assertEmptyWithBanner(open(MyDownloadsActivity.class), R.string.downloads_list_empty);
    }

    @Test
    public void downloadsListShowsTheSoundsOnTheDeviceAndItsSearchBoxFiltersThem() throws Exception {
        storePack("4", "Cartoons", 1, "401", "402", "403");
        SoundFiles.createStorageDir();
        // Only 401 and 403 of the pack get files; the WZRingtone file is also in the folder but is
        // not listed.
        for (String id : new String[] {"401", "403", "WZRingtone"}) {
            new FileOutputStream(SoundFiles.getSoundFile(id)).close();
        }
        MyDownloadsActivity downloads = open(MyDownloadsActivity.class);
        ListView list = DetailsTest.sounds(downloads);
        assertEquals("[Sound 401, Sound 403]", HomeTest.rows(list.getAdapter(), R.id.title, 0).toString());

        SearchView box = (SearchView) shadowOf(downloads).getOptionsMenu().findItem(R.id.search).getActionView();
        // The query differs in case from the title, so the filter ignores case; clearing it brings
        // both rows back.
        box.setQuery("SOUND 403", false);
        assertEquals("[Sound 403]", HomeTest.rows(list.getAdapter(), R.id.title, 0).toString());
        box.setQuery("", false);
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void aboutOpensItsLinksAndEmailAndGoesBack() {
        MySoundPacksActivity home = launch();
        // The home item on the packs screen opens About, while on About it finishes the screen.
        shadowOf(home).clickMenuItem(android.R.id.home);
        AboutActivity about = follow(home, AboutActivity.class);
        about.openLink(about.findViewById(R.id.facebook));
        assertEquals("www.facebook.com", shadowOf(about).getNextStartedActivity().getData().getHost());
        about.openLink(about.findViewById(R.id.instagram));
        Intent view = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("instagram.com", view.getData().getHost());
        shadowOf(about).clickMenuItem(R.id.email);
        assertEquals("mailto", shadowOf(about).getNextStartedActivity().getData().getScheme());
        shadowOf(about).clickMenuItem(android.R.id.home);
        assertTrue(about.isFinishing());
    }
}
