/*
 * Checks SearchActivity, opened from the packs screen's search item. search types into the field,
 * waits for the list to receive a new adapter, then returns the row titles. Queries of three or
 * more letters go to the server, or offline to stored sounds, while shorter ones clear the list.
 * The language dialog stores the filter in ObjectCache and searches again. Pack results open their
 * details, and in pick mode the screen closes only once a picked sound comes back.
 */
package com.ixvanex.wzandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.google.android.gms.ads.AdView;
import com.ixvanex.wzandroid.adapters.ObjectCache;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class SearchTest extends AppTest {

    static SearchActivity openSearch() {
        MySoundPacksActivity home = launch();
        shadowOf(home).clickMenuItem(R.id.search);
        return follow(home, SearchActivity.class);
    }

    /** Types the text and waits for the list to take a new adapter. */
    static String search(SearchActivity search, String text) {
        // Each search sets a new adapter, so identity against the one held before tells the wait
        // that results arrived; a search that kept the same adapter would never satisfy this wait.
        ListAdapter before = search.list.getAdapter();
        search.searchField.setText(text);
        waitFor(() -> search.list.getAdapter() != before);
        return HomeTest.rows(search.list.getAdapter(), R.id.title, 0).toString();
    }

    @Test
    public void threeLettersSearchTheServerAndTheBannerShows() {
        SearchActivity search = openSearch();
        assertEquals("[Dog bark]", search(search, "dog"));
        assertFalse(visible(search, R.id.emptyList));
        LinearLayout ads = (LinearLayout) search.findViewById(R.id.ads_layout);
        assertTrue(visible(search, R.id.ads_layout));
        assertTrue(ads.getChildAt(0) instanceof AdView);
        // The search screen's label is the second tracker hit, after the screen opened first.
        assertEquals("Busqueda", IxvanexApp.getInstance().getTracker().getHits().get(1).get("&cd"));
    }

    @Test
    public void noResultShowsTheEmptyViewAndTwoLettersClearTheList() {
        SearchActivity search = openSearch();
        assertEquals("[]", search(search, "zzzzz"));
        assertTrue(visible(search, R.id.emptyList));
        // The third hit is an event whose "&ea" value is the query that found nothing.
        assertEquals("zzzzz", IxvanexApp.getInstance().getTracker().getHits().get(2).get("&ea"));
        assertEquals("[]", search(search, "do"));
        assertFalse(visible(search, R.id.emptyList));

        // A digit in the text is not accepted, and the field is left empty.
        search.searchField.setText("d0g");
        assertEquals("", search.searchField.getText().toString());
        search.searchField.setText("dog");
        search.findViewById(R.id.clear).performClick();
        assertEquals("", search.searchField.getText().toString());
    }

    @Test
    public void offlineSearchesTheStoredSounds() throws Exception {
        storePack("5", "Sports", 2, "501", "502");
        SearchActivity search = openSearch();
        // Clearing the active network makes the search fall back to the sounds of stored packs,
        // here pack 5.
        shadowOf((ConnectivityManager) search.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals("[Sound 501, Sound 502]", search(search, "sound"));
    }

    @Test
    public void languageDialogSearchesAgainInTheChosenLanguage() {
        SearchActivity search = openSearch();
        assertEquals("[]", search(search, "perro"));
        ListAdapter before = search.list.getAdapter();
        shadowOf(search).clickMenuItem(R.id.language);
        // Picks the first language in the dialog, which is cached as "ES" under LAST_FILTER and
        // starts a new search of the same text.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("ES", ObjectCache.readCache("LAST_FILTER"));
        waitFor(() -> search.list.getAdapter() != before);
        assertEquals("[Perro ladrando, Risa del perro]", HomeTest.rows(search.list.getAdapter(), R.id.title, 0).toString());
    }

    @Test
    public void aPackResultOpensItsDetailsAndSuggestionsGoByEmail() {
        SearchActivity search = openSearch();
        search.searchField.setText("sports");
        // Waits on the count, not on a new adapter, since the pack result is the one list that
        // holds exactly one row.
        waitFor(() -> search.list.getAdapter().getCount() == 1);
        search.list.performItemClick(null, 0, 0);
        assertEquals("Sports", ((com.ixvanex.wzandroid.models.SoundPack) shadowOf(search).getNextStartedActivityForResult().intent
                .getSerializableExtra(SoundPackDetailsActivity.EXTRA_PACK)).getName());

        search.sendSuggestion(null);
        Intent email = shadowOf(search).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto", email.getData().getScheme());
        assertEquals(search.getString(R.string.suggestion_subject), email.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void inPickModeSearchStaysOpenUntilASoundIsPicked() {
        cacheConfig(AppTest.CONFIG);
        MySoundPacksActivity home = Robolectric.buildActivity(MySoundPacksActivity.class, new Intent(Intent.ACTION_GET_CONTENT).setType("audio/*")).setup().get();
        shadowOf(home).clickMenuItem(R.id.search);
        SearchActivity search = follow(home, SearchActivity.class);
        search.searchField.setText("sports");
        waitFor(() -> search.list.getAdapter().getCount() == 1);
        search.list.performItemClick(null, 0, 0);
        Intent opened = shadowOf(search).getNextStartedActivityForResult().intent;
        // A cancelled details screen does not end pick mode; only the result of sending a
        // downloaded sound does.
        shadowOf(search).receiveResult(opened, Activity.RESULT_CANCELED, null);
        assertFalse(search.isFinishing());

        SoundPackDetailsActivity details = Robolectric.buildActivity(SoundPackDetailsActivity.class, opened).setup().get();
        SoundRowTest.download(DetailsTest.sounds(details), 0, "501").findViewById(R.id.btn_wz).performClick();
        shadowOf(search).receiveResult(opened, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
        assertTrue(search.isFinishing());
    }
}
