// Stand-in for the ad service's ad request (obfuscated name).
package com.google.android.gms.ads;

public class d_2 {
}
