// Stand-in for an outside library's tweet entities (obfuscated name), as far as Tweet reads them.
package com.twitter.sdk.android.core.a;

import com.google.gson.annotations.SerializedName;
import com.twitter.sdk.android.core.models.MediaEntity;

import java.util.List;

public class m {
    @SerializedName("media")
    public List<MediaEntity> media;
}
