/*
 * Model for one sound, built either from server JSON or from Sugar's table. Loved is the only
 * field the app changes and saves back. The played flag lives in memory only and is never stored.
 */
package com.ixvanex.wzandroid.models;

import com.ixvanex.wzandroid.adapters.SoundFiles;
import com.orm.SugarRecord;
import com.orm.dsl.Ignore;
import com.orm.dsl.Table;

import org.json.JSONObject;

import java.util.List;
import java.util.Locale;

/**
 * One sound. getId() is the server's id, which also names its file; Sugar keeps its own row id in
 * the field id, one row per sound id.
 */
@Table
public class Sound {
    private Long id;
    String soundId;
    String title;
    String duration;
    String packId;
    String soundPackName;
    boolean loved;

    /** Set once a playback of this sound has finished. */
    @Ignore
    private transient boolean played;

    public Sound() {
    }

    /**
     * A sound as the server sends it. A sound already stored keeps its loved mark.
     */
    public Sound(JSONObject json) {
        this.soundId = json.optString("id");
        this.title = json.optString("title");
        this.duration = json.optString("duration");
        // Pack id and name fall back to null when the key is absent. The other fields keep
        // optString's default.
        this.packId = json.optString("soundpack_id", null);
        this.soundPackName = json.optString("soundpack_name", null);
        // Each constructed sound makes one database query, so parsing a list of 50 sounds makes 50
        // queries.
        Sound stored = findBySoundId(this.soundId);
        this.loved = stored != null && stored.loved;
    }

    void setSoundPack(SoundPack pack) {
        this.packId = pack.getPackId();
        this.soundPackName = pack.getName();
    }

    public static List<Sound> listAll() {
        return SugarRecord.listAll(Sound.class);
    }

    public static List<Sound> getLovedSounds() {
        // Sugar stores booleans as integers, so loved rows are matched with "1".
        return SugarRecord.find(Sound.class, "loved = ?", "1");
    }

    static List<Sound> findByPackId(String packId) {
        // Sugar names columns in snake case, so the field packId is queried as pack_id.
        return SugarRecord.find(Sound.class, "pack_id = ?", packId);
    }

    private static Sound findBySoundId(String soundId) {
        List<Sound> found = SugarRecord.find(Sound.class, "sound_id = ?", soundId);
        // If several rows share an id, the first one found is used.
        return found.isEmpty() ? null : found.get(0);
    }

    public String getId() {
        return soundId;
    }

    public String getFileName() {
        return soundId;
    }

    public String getTitle() {
        return title;
    }

    public String getDuration() {
        return duration;
    }

    public String getSoundPackName() {
        return soundPackName;
    }

    /** The lowercased title, which searches match against. */
    public String getSearchText() {
        // Uses the device locale, so the same title can lowercase differently on different
        // devices.
        return title.toLowerCase(Locale.getDefault());
    }

    public boolean isLoved() {
        return loved;
    }

    /**
     * Saves at once. A sound built from JSON that was never stored is inserted by this save.
     */
    public void toggleLoved() {
        this.loved = !this.loved;
        save();
    }

    public boolean isDownloaded() {
        return SoundFiles.soundExists(getFileName());
    }

    public void markPlayed() {
        this.played = true;
    }

    /** Stores the sound, replacing the row of the same sound id. */
    public long save() {
        // Copying the stored row's id makes Sugar update that row instead of adding a second one.
        // With no match, a new row is inserted.
        Sound stored = findBySoundId(this.soundId);
        if (stored != null) {
            this.id = stored.id;
        }
        return SugarRecord.save(this);
    }
}
