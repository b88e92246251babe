/*
 * Gson model of a tweet media entity that adds an id, an HTTPS media URL, a media type and video
 * details to UrlEntity's fields.
 */
package com.twitter.sdk.android.core.models;

import com.google.gson.annotations.SerializedName;

public class MediaEntity extends UrlEntity {

    @SerializedName("id")
    public long id;

    @SerializedName("media_url_https")
    public String mediaUrlHttps;

    @SerializedName("type")
    public String type;

    @SerializedName("video_info")
    public VideoInfo videoInfo;

}
