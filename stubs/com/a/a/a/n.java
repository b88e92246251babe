// Stand-in for an outside library's JSON array request (obfuscated name): hands on to Volley.
package com.a.a.a;

import com.android.volley.toolbox.JsonArrayRequest;

import org.json.JSONArray;

public class n extends JsonArrayRequest {
    public n(String url, com.a.a.z<JSONArray> listener, com.a.a.y errorListener) {
        super(url, listener::a, error -> errorListener.a(new com.a.a.ae(error)));
    }
}
