/*
 * Sugar model for a pack that also travels between screens as a Serializable extra. The server's
 * pack id is the lookup key for the pack and its sounds. A pack built from a download carries its
 * sounds in memory until save writes them; every other pack reads its sounds from the database.
 * Building from JSON queries the database to keep the loved mark.
 */
package com.ixvanex.wzandroid.models;

import com.orm.SugarRecord;
import com.orm.dsl.Ignore;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A sound pack: an entry of the server's store list, or a pack stored on the device with its
 * sounds.
 */
public class SoundPack extends SugarRecord implements Serializable {
    String packId;
    String name;
    Integer version;
    String thumbnailUrl;
    boolean isNew;
    boolean loved;

    /** The sounds of a downloaded pack, until they are stored with it. */
    @Ignore
    transient List<Sound> sounds;

    public SoundPack() {
    }

    /**
     * A store list entry. A pack already stored keeps its loved mark.
     */
    public SoundPack(JSONObject json) {
        this.packId = json.optString("id");
        this.name = json.optString("name");
        // optInt gives 0 when the version is absent, and a stored version of 0 or more is never
        // older than that.
        this.version = json.optInt("version");
        this.thumbnailUrl = json.optString("thumbnail", null);
        this.isNew = json.optBoolean("new", false);
        SoundPack stored = findByPackId(this.packId);
        this.loved = stored != null && stored.loved;
    }

    /**
     * A downloaded pack with its sounds.
     */
    public SoundPack(JSONObject json, JSONArray soundList) {
        this(json);
        this.sounds = new ArrayList<Sound>();
        // A null sound list still leaves an empty, non-null list, so getSounds returns it without
        // querying.
        for (int i = 0; soundList != null && i < soundList.length(); i++) {
            Sound sound = new Sound(soundList.optJSONObject(i));
            // Gives each sound this pack's id and name, which is how Sound.findByPackId finds them
            // later.
            sound.setSoundPack(this);
            this.sounds.add(sound);
        }
    }

    public static List<SoundPack> listAll() {
        return listAll(SoundPack.class);
    }

    public static SoundPack findByPackId(String packId) {
        List<SoundPack> found = find(SoundPack.class, "pack_id = ?", packId);
        return found.isEmpty() ? null : found.get(0);
    }

    public static List<SoundPack> getLovedPacks() {
        return find(SoundPack.class, "loved = ?", "1");
    }

    public String getPackId() {
        return packId;
    }

    public Integer getVersion() {
        return version;
    }

    public String getName() {
        return name;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public boolean isNew() {
        return isNew;
    }

    /** A pack opened from the device is no longer new. */
    public void markSeen() {
        this.isNew = false;
        save();
    }

    public boolean isLoved() {
        return loved;
    }

    public void toggleLoved() {
        this.loved = !this.loved;
        save();
    }

    /** The downloaded sounds, or for a stored pack the stored ones. */
    public List<Sound> getSounds() {
        // The list is null for a pack loaded from the database, or one that came through an extra,
        // because transient fields are not serialized. Those packs read their sounds by pack id.
        if (this.sounds == null) {
            return Sound.findByPackId(this.packId);
        }
        return this.sounds;
    }

    /** Stores the pack and the sounds it was downloaded with. */
    @Override
    public long save() {
        // The pack row is saved first. Each sound's save then updates or inserts its row by sound
        // id, so re-saving a download keeps one row per sound.
        long rowId = super.save();
        if (this.sounds != null) {
            for (Sound sound : this.sounds) {
                sound.save();
            }
        }
        return rowId;
    }

    /** Deletes the stored pack and its sounds. */
    public void deletePack() {
        // Removes the sound rows by pack id before the pack row. Files on the device are not
        // touched here.
        deleteAll(Sound.class, "pack_id = ?", this.packId);
        delete();
    }
}
