// Stand-in for the ad service's listener (obfuscated name); the ad service itself is not rebuilt.
package com.google.android.gms.ads;

public class a {
    /** The ad has loaded. */
    public void a() {
    }

    /** The ad was closed. */
    public void c() {
    }
}
