/*
 * Tests of the home screen after a full launch against SoundServer. They cover the store list and
 * its labels, the strip of stored packs, the text filter and pull-to-refresh, the language dialog,
 * long-press love, the menu and buttons, and back. Rows are compared as strings built by rows(),
 * so one assertion checks both order and labels.
 */
package com.ixvanex.wzandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixvanex.wzandroid.adapters.ObjectCache;
import com.ixvanex.wzandroid.models.SoundPack;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.lucasr.twowayview.TwoWayView;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends AppTest {

    static ListView store(MySoundPacksActivity home) {
        // The pull-to-refresh widget wraps the real ListView, and the tests read rows and adapters
        // from the inner one.
        return ((PullToRefreshListView) home.findViewById(R.id.storeSoundPacksList)).getRefreshableView();
    }

    static ListView loadedStore(MySoundPacksActivity home) {
        ListView store = store(home);
        // The store fills asynchronously, so tests wait for its first adapter.
        waitFor(() -> store.getAdapter() != null);
        return store;
    }

    /** Each row as the user reads it: the name, and the label when it shows. */
    static List<String> rows(ListAdapter list, int nameId, int labelId) {
        // A ListView with header views hands out a wrapping adapter. Unwrapping it keeps the
        // headers out of the rows.
        ListAdapter adapter = list instanceof WrapperListAdapter ? ((WrapperListAdapter) list).getWrappedAdapter() : list;
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, null);
            // Callers pass 0 when rows have no label, and a missing or hidden label adds nothing.
            // A visible "Nuevo" label on "Sports" gives "Sports [Nuevo]".
            TextView label = (TextView) row.findViewById(labelId);
            rows.add(((TextView) row.findViewById(nameId)).getText()
                    + (label != null && label.getVisibility() == View.VISIBLE ? " [" + label.getText() + "]" : ""));
        }
        return rows;
    }

    @Test
    public void storeListsOnlyPacksMissingOrNewerThanTheStoredOnes() throws Exception {
        // With Cartoons and Sports both stored at version 1, the store keeps only Sports, labelled
        // as an update. The stored strip lists both.
        storePack("4", "Cartoons", 1, "401");
        storePack("5", "Sports", 1, "501");
        MySoundPacksActivity home = launch();
        assertEquals("[Sports [Actualización]]", rows(loadedStore(home).getAdapter(), R.id.titulo_item, R.id.message).toString());
        TwoWayView mine = (TwoWayView) home.findViewById(R.id.mySoundPacksList);
        assertTrue(visible(home, R.id.mySoundPacksListWrapper));
        assertEquals("[Cartoons, Sports]", rows(mine.getAdapter(), R.id.title, 0).toString());
    }

    @Test
    public void storeShowsNewLabelsAndLoadsThumbnails() {
        MySoundPacksActivity home = launch();
        ListView store = loadedStore(home);
        // With nothing stored, the strip of stored packs stays hidden.
        assertFalse(visible(home, R.id.mySoundPacksListWrapper));
        assertEquals("[Cartoons, Sports [Nuevo]]", rows(store.getAdapter(), R.id.titulo_item, R.id.message).toString());
        ImageView thumbnail = (ImageView) store.getAdapter().getView(1, null, store).findViewById(R.id.item_preview);
        // The thumbnail loads in the background, and a BitmapDrawable shows that it arrived.
        waitFor(() -> thumbnail.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void caretModeListsCategoryThreeWithoutThumbnails() {
        // Caret mode comes from a cached config. The activity is built directly, with no splash,
        // so no fetched config replaces it.
        cacheConfig("{\"caret_mode\":true}");
        MySoundPacksActivity home = org.robolectric.Robolectric.buildActivity(MySoundPacksActivity.class).setup().get();
        ListView store = loadedStore(home);
        assertEquals("[Fútbol, Sports [Nuevo]]", rows(store.getAdapter(), R.id.titulo_item, R.id.message).toString());
        ImageView thumbnail = (ImageView) store.getAdapter().getView(1, null, store).findViewById(R.id.item_preview);
        waitFor(() -> true);
        // In caret mode the thumbnail keeps the placeholder resource.
        assertEquals(R.drawable.wzplaceholder, shadowOf(thumbnail.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void pullingTheStoreDownReloadsItWithTheTypedFilter() {
        MySoundPacksActivity home = launch();
        ListAdapter before = loadedStore(home).getAdapter();
        // The filter narrows the current adapter in place, so the old adapter already shows only
        // Sports for "SPO", ignoring case.
        home.filterSounds("SPO");
        assertEquals("[Sports [Nuevo]]", rows(before, R.id.titulo_item, R.id.message).toString());

        PullToRefreshListView pull = (PullToRefreshListView) home.findViewById(R.id.storeSoundPacksList);
        long now = SystemClock.uptimeMillis();
        // A down at y 10 and an up at y 400, 300 ms later, is a 390-pixel pull that starts a
        // refresh.
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now + 300, MotionEvent.ACTION_UP, 10, 400, 0));
        // A new adapter instance marks the reload, and the reloaded list still applies the typed
        // filter.
        waitFor(() -> store(home).getAdapter() != before);
        assertEquals("[Sports [Nuevo]]", rows(store(home).getAdapter(), R.id.titulo_item, R.id.message).toString());
    }

    @Test
    public void languageDialogCachesTheCodeAndReloadsTheStore() {
        MySoundPacksActivity home = launch();
        ListAdapter before = loadedStore(home).getAdapter();
        shadowOf(home).clickMenuItem(R.id.language);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Item 0 is the code "ES", which is cached under LAST_FILTER before the store reloads with
        // it.
        shadowOf(dialog).clickOnItem(0);
        assertEquals("ES", ObjectCache.readCache("LAST_FILTER"));
        waitFor(() -> store(home).getAdapter() != before);
        assertEquals("[Animales [Nuevo], Fútbol, Risas [Nuevo]]", rows(store(home).getAdapter(), R.id.titulo_item, R.id.message).toString());
    }

    @Test
    public void longPressOnAStoredPackTogglesItsLove() throws Exception {
        storePack("4", "Cartoons", 1, "401");
        MySoundPacksActivity home = launch();
        TwoWayView mine = (TwoWayView) home.findViewById(R.id.mySoundPacksList);
        // Called directly with position 0, the only stored pack. A second call flips the flag
        // back.
        mine.getOnItemLongClickListener().onItemLongClick(mine, null, 0, 0);
        assertTrue(SoundPack.findByPackId("4").isLoved());
        // getLovedPacks queries the database, so this confirms that the toggle was saved and not
        // only set.
        assertEquals(1, SoundPack.getLovedPacks().size());
        mine.getOnItemLongClickListener().onItemLongClick(mine, null, 0, 0);
        assertEquals(0, SoundPack.getLovedPacks().size());
    }

    @Test
    public void menuAndButtonsOpenTheirScreensAndLinks() {
        MySoundPacksActivity home = launch();
        shadowOf(home).clickMenuItem(R.id.search);
        assertEquals(SearchActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        shadowOf(home).clickMenuItem(android.R.id.home);
        assertEquals(AboutActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // These handlers are called with a null View, so they must not use their argument.
        home.lovedIxvanex(null);
        // The loved-sounds screen is started for a result, so it is read from the for-result
        // queue.
        assertEquals(MyLovedSoundsActivity.class.getName(), shadowOf(home).getNextStartedActivityForResult().intent.getComponent().getClassName());
        home.downloadedIxvanex(null);
        assertEquals(MyDownloadsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.followApp(null);
        assertEquals("twitter.com", shadowOf(home).getNextStartedActivity().getData().getHost());
        home.shareApp(null);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(home.getString(R.string.share_body), ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        home.likeApp(null);
        assertEquals("market", shadowOf(home).getNextStartedActivity().getData().getScheme());
        // With activity checking on, the market intent finds no handler, and likeApp shows the
        // error toast instead.
        shadowOf(home.getApplication()).checkActivities(true);
        home.likeApp(null);
        assertEquals(home.getString(R.string.error_android_market), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backShowsTheInterstitialWhichClosesHome() {
        MySoundPacksActivity home = launch();
        // True means back was consumed. The screen then finishes as the interstitial closes.
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(home.isFinishing());
    }
}
