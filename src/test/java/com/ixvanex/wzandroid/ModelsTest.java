/*
 * Checks the SoundPack and Sound models and the app font. Storing a newer pack by deleting the old
 * one and saving the update keeps one row per sound id and carries loves over. A pack built from a
 * store entry reads its love from the stored pack without saving itself. List rows and FontSpan
 * use the same Typeface instance loaded from the assets.
 */
package com.ixvanex.wzandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.widget.ListView;

import com.ixvanex.wzandroid.adapters.FontSpan;
import com.ixvanex.wzandroid.custom.CustomTextView;
import com.ixvanex.wzandroid.models.Sound;
import com.ixvanex.wzandroid.models.SoundPack;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ModelsTest extends AppTest {

    @Test
    public void soundsKeepOneRowPerIdAndTheirLoveAcrossDownloads() throws Exception {
        SoundPack pack = storePack("4", "Cartoons", 1, "401", "402");
        pack.getSounds().get(0).toggleLoved();
        // Saving after toggling must not duplicate the sound, so two rows remain for two sounds.
        pack.getSounds().get(0).save();
        assertEquals(2, Sound.listAll().size());

        JSONObject json = new JSONObject("{\"id\":\"4\",\"name\":\"Cartoons\",\"version\":2}");
        SoundPack update = new SoundPack(json, new JSONArray("[{\"id\":\"401\",\"title\":\"Boing\"},{\"id\":\"404\",\"title\":\"Pop\"}]"));
        // The old pack is deleted before the update is saved; the update keeps 401, drops 402 and
        // adds 404, and 401's love survives under its new title Boing.
        SoundPack.findByPackId("4").deletePack();
        update.save();
        assertEquals(1, SoundPack.listAll().size());
        assertEquals("[Boing, Pop]", titles(SoundPack.findByPackId("4")));
        assertEquals(1, Sound.getLovedSounds().size());
        assertEquals("Boing", Sound.getLovedSounds().get(0).getTitle());
        assertEquals("Cartoons", Sound.getLovedSounds().get(0).getSoundPackName());
    }

    @Test
    public void aStoreEntryKeepsTheStoredPacksLoveAndIsNotStoredItself() throws Exception {
        storePack("4", "Cartoons", 1).toggleLoved();
        SoundPack entry = new SoundPack(new JSONObject("{\"id\":\"4\",\"name\":\"Cartoons\",\"version\":2,\"new\":true}"));
        assertTrue(entry.isLoved());
        assertTrue(entry.isNew());
        assertTrue(entry.getSounds().isEmpty());
        // Building the entry with version 2 leaves the stored pack at version 1, so the
        // constructor does not save.
        assertEquals(Integer.valueOf(1), SoundPack.findByPackId("4").getVersion());
        assertFalse(new Sound(new JSONObject("{\"id\":\"999\",\"title\":\"X\"}")).isDownloaded());
    }

    @Test
    public void rowsUseTheAppFontFromItsAssets() {
        ListView list = SoundRowTest.sportsSounds(launch());
        CustomTextView title = (CustomTextView) SoundRowTest.row(list, 0).findViewById(R.id.title);
        Typeface font = FontSpan.loadTypeface(RuntimeEnvironment.getApplication(), "DejaVuSans.ttf");
        assertNotNull(font);
        // assertSame rather than equals: the row must hold the very instance loadTypeface returns.
        assertSame(font, title.getTypeface());

        TextPaint paint = new TextPaint();
        new FontSpan(title.getContext(), "DejaVuSans.ttf").updateDrawState(paint);
        assertSame(font, paint.getTypeface());
    }

    private static String titles(SoundPack pack) {
        StringBuilder titles = new StringBuilder();
        for (Sound sound : pack.getSounds()) {
            // The separator goes before every title but the first, giving "[Boing, Pop]" for two
            // sounds and "[]" for none.
            titles.append(titles.length() == 0 ? "" : ", ").append(sound.getTitle());
        }
        return "[" + titles + "]";
    }
}
