package com.twitter.sdk.android.core.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A Tweet is the unit of content posted by a Twitter User.
 */
public class Tweet {

    /** The location of the tweet. */
    @SerializedName("coordinates")
    public final Coordinates coordinates;

    /** The datetime the tweet was created. */
    @SerializedName("created_at")
    public final String createdAt;

    /**
     * Typed as Object, so Gson keeps whatever JSON arrives here as generic maps, lists or
     * primitives rather than a model class. Callers must check the runtime type before using it.
     */
    @SerializedName("current_user_retweet")
    public final Object currentUserRetweet;

    /** Entities which have been parsed out of the text of the Tweet. */
    @SerializedName("entities")
    public final TweetEntities entities;

    /** Extended entities */
    @SerializedName("extended_entities")
    public final TweetEntities extendedEntities;

    /** Number of times this Tweet has been liked by Twitter users. */
    @SerializedName("favorite_count")
    public final Integer favoriteCount;

    /** Perspectival. true if the authenticating user has liked the tweet, otherwise false. */
    @SerializedName("favorited")
    public final boolean favorited;

    @SerializedName("filter_level")
    public final String filterLevel;

    /** The Tweet's ID object data type. */
    @SerializedName("id")
    public final long id;

    /** The ID of the Tweet in string format. */
    @SerializedName("id_str")
    public final String idStr;

    /** If Tweet is a reply, the screen name of the original Tweet's author. */
    @SerializedName("in_reply_to_screen_name")
    public final String inReplyToScreenName;

    /** If the represented Tweet is a reply, this field will contain the original status ID. */
    @SerializedName("in_reply_to_status_id")
    public final long inReplyToStatusId;

    /**
     * If Tweet is a reply, this field will contain the original status ID as a string.
     */
    @SerializedName("in_reply_to_status_id_str")
    public final String inReplyToStatusIdStr;

    /**
     * If the represented Tweet is a reply, this field will contain the user ID of the original Tweet's author.
     */
    @SerializedName("in_reply_to_user_id")
    public final long inReplyToUserId;

    /**
     * If Tweet is a reply, this field will contain the user ID of the original Tweet's author
     * as a string.
     */
    @SerializedName("in_reply_to_user_id_str")
    public final String inReplyToUserIdStr;

    /** Language identifier of the tweet. */
    @SerializedName("lang")
    public final String lang;

    /** The place associated with the tweet. */
    @SerializedName("place")
    public final Place place;

    /** Indicates that a URL contained in the tweet may contain content or media identified as sensitive content. */
    @SerializedName("possibly_sensitive")
    public final boolean possiblySensitive;

    /**
     * Like currentUserRetweet, this holds the raw JSON value, and its runtime type depends on what
     * arrived.
     */
    @SerializedName("scopes")
    public final Object scopes;

    /** Number of times this Tweet has been retweeted. */
    @SerializedName("retweet_count")
    public final int retweetCount;

    /** Perspectival field describing whether this Tweet has been retweeted by the authenticating user. */
    @SerializedName("retweeted")
    public final boolean retweeted;

    /** Original Tweet if this represents a retweeted status. */
    @SerializedName("retweeted_status")
    public final Tweet retweetedStatus;

    /** Utility used to post the Tweet, as an HTML-formatted string. */
    @SerializedName("source")
    public final String source;

    /** Text of the tweet. */
    @SerializedName("text")
    public final String text;

    /** Indicates whether the Tweet text was truncated. */
    @SerializedName("truncated")
    public final boolean truncated;

    /** The User who posted this Tweet. */
    @SerializedName("user")
    public final User user;

    /** When present, indicates that the content is being withheld for copyright reasons. */
    @SerializedName("withheld_copyright")
    public final boolean withheldCopyright;

    /** When present, indicates a list of countries where the content has been withheld. */
    @SerializedName("withheld_in_countries")
    public final List<String> withheldInCountries;

    /** When present, indicates whether the content being withheld is the 'status' or a 'user.'*/
    @SerializedName("withheld_scope")
    public final String withheldScope;

    /**
     * Stores every argument exactly as given, with no null checks and no copying, so
     * withheldInCountries keeps the caller's list reference. favoriteCount is an Integer and can
     * be null. Primitive fields such as retweetCount, inReplyToStatusId and favorited read 0 or
     * false when the JSON leaves them out, so a real 0 cannot be told apart from a missing value.
     * retweetedStatus is itself a Tweet, which allows one nested level for each retweet.
     */
    public Tweet(Coordinates coordinates, String createdAt, Object currentUserRetweet,
            TweetEntities entities, TweetEntities extendedEntities, Integer favoriteCount, boolean favorited,
            String filterLevel, long id, String idStr,
            String inReplyToScreenName, long inReplyToStatusId, String inReplyToStatusIdStr, long inReplyToUserId,
            String inReplyToUserIdStr, String lang, Place place, boolean possiblySensitive, Object scopes,
            int retweetCount, boolean retweeted, Tweet retweetedStatus, String source, String text, boolean truncated, User user, boolean withheldCopyright,
            List<String> withheldInCountries, String withheldScope) {
        this.coordinates = coordinates;
        this.createdAt = createdAt;
        this.currentUserRetweet = currentUserRetweet;
        this.entities = entities;
        this.extendedEntities = extendedEntities;
        this.favoriteCount = favoriteCount;
        this.favorited = favorited;
        this.filterLevel = filterLevel;
        this.id = id;
        this.idStr = idStr;
        this.inReplyToScreenName = inReplyToScreenName;
        this.inReplyToStatusId = inReplyToStatusId;
        this.inReplyToStatusIdStr = inReplyToStatusIdStr;
        this.inReplyToUserId = inReplyToUserId;
        this.inReplyToUserIdStr = inReplyToUserIdStr;
        this.lang = lang;
        this.place = place;
        this.possiblySensitive = possiblySensitive;
        this.scopes = scopes;
        this.retweetCount = retweetCount;
        this.retweeted = retweeted;
        this.retweetedStatus = retweetedStatus;
        this.source = source;
        this.text = text;
        this.truncated = truncated;
        this.user = user;
        this.withheldCopyright = withheldCopyright;
        this.withheldInCountries = withheldInCountries;
        this.withheldScope = withheldScope;
    }

    public long getId() {
        return id;
    }

    /**
     * Identity is the id alone. Two Tweets with the same id are equal even if their text, counts
     * or any other field differ, so a refreshed copy matches its older one in sets and maps.
     */
    @Override
    public boolean equals(Object object) {
        return object != null && object instanceof Tweet && ((Tweet) object).id == id;
    }

    /**
     * Keeps only the low 32 bits of id. This agrees with equals, because equal ids give equal
     * hashes. Ids that differ only in the high bits collide: 1 and 4294967297 (2^32 + 1) both hash
     * to 1.
     */
    @Override
    public int hashCode() {
        return (int) id;
    }
}
