// Stand-in for an outside library's request error (obfuscated name): wraps Volley's error.
package com.a.a;

public class ae extends com.android.volley.VolleyError {
    public ae(Throwable cause) {
        super(cause);
    }
}
