// Stand-in for an outside library's retry policy (obfuscated name): Volley's default policy.
package com.a.a;

public class g extends com.android.volley.DefaultRetryPolicy {
    public g(int timeoutMs, int maxRetries, float backoffMultiplier) {
        super(timeoutMs, maxRetries, backoffMultiplier);
    }
}
