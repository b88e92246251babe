/*
 * Serializable Gson model of a video's length and its encoded variants, each with a bitrate,
 * content type and URL.
 */
package com.twitter.sdk.android.core.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VideoInfo implements Serializable {

    @SerializedName("duration_millis")
    public long durationMillis;

    /**
     * Holds one entry per available encoding, which Gson fills from the JSON variants array.
     */
    @SerializedName("variants")
    public List<Variant> variants;

    /** One encoding of the video. */
    public static class Variant implements Serializable {
        @SerializedName("bitrate")
        public long bitrate;

        @SerializedName("content_type")
        public String contentType;

        @SerializedName("url")
        public String url;
    }
}
