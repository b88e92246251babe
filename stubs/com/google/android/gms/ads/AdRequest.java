// Stand-in for the ad service's ad request.
package com.google.android.gms.ads;

public class AdRequest extends d_2 {
}
