// Stand-in for an outside library's request queue (obfuscated name): hands on to Volley.
package com.a.a;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

public class t {
    private final RequestQueue queue;

    public t(RequestQueue queue) {
        this.queue = queue;
    }

    /** Adds a request to the queue. */
    public void a(Request<?> request) {
        queue.add(request);
    }

    /** Cancels every queued request that carries this tag. */
    public void a(Object tag) {
        queue.cancelAll(tag);
    }
}
