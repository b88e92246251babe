// Stand-in for an outside library's URL entity, the base of MediaEntity.
package com.twitter.sdk.android.core.models;

import com.google.gson.annotations.SerializedName;

/**
 * Maps only url; the library's also has expanded and display URLs.
 */
public class UrlEntity {
    @SerializedName("url")
    public String url;
}
