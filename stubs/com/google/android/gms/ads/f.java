// Stand-in for the ad service's ad request builder (obfuscated name).
package com.google.android.gms.ads;

public class f {
    public AdRequest a() {
        return new AdRequest();
    }
}
