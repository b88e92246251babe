// Stand-in for an outside image library (obfuscated name): loads a bitmap with Volley's image
// request and answers on the main thread.
package com.b.b;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;

public class t {
    private final Context context;
    private String url;

    private t(Context context) {
        this.context = context;
    }

    public static t a(Context context) {
        return new t(context);
    }

    /** The address to load. */
    public t b(String url) {
        this.url = url;
        return this;
    }

    /** Asks for a bitmap. */
    public t c() {
        return this;
    }

    /** Starts the load; the callback gets the bitmap or the error, the other one null. */
    public void a(com.b.a.b.g<Bitmap> callback) {
        Volley.newRequestQueue(context).add(new ImageRequest(url, bitmap -> callback.a(null, bitmap), 0, 0,
                ImageView.ScaleType.CENTER_INSIDE, Bitmap.Config.ARGB_8888, error -> callback.a(error, null)));
    }
}
