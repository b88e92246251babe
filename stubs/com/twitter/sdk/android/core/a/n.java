// Stand-in for an outside library's URL entity (obfuscated name), the base of MediaEntity.
package com.twitter.sdk.android.core.a;

import com.google.gson.annotations.SerializedName;

public class n {
    @SerializedName("url")
    public String url;
}
