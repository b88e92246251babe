// Stand-in for an outside library's tweet entities, as far as Tweet reads them.
package com.twitter.sdk.android.core.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Maps only media; the library's also has urls, hashtags and mentions.
 */
public class TweetEntities {
    @SerializedName("media")
    public List<MediaEntity> media;
}
