// Stand-in for an outside library's video variant (obfuscated name), as far as VideoInfo holds it.
package com.twitter.sdk.android.core.a;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class q implements Serializable {
    @SerializedName("bitrate")
    public long bitrate;

    @SerializedName("content_type")
    public String contentType;

    @SerializedName("url")
    public String url;
}
