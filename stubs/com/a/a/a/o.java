// Stand-in for an outside library's JSON object request (obfuscated name): hands on to Volley.
package com.a.a.a;

import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

public class o extends JsonObjectRequest {
    public o(String url, JSONObject body, com.a.a.z<JSONObject> listener, com.a.a.y errorListener) {
        super(url, body, listener::a, error -> errorListener.a(new com.a.a.ae(error)));
    }

    public void a(com.a.a.g retryPolicy) {
        setRetryPolicy(retryPolicy);
    }

    public void a(boolean shouldCache) {
        setShouldCache(shouldCache);
    }

    public void a(Object tag) {
        setTag(tag);
    }
}
