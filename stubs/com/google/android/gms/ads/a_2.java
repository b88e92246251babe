// Stand-in for the ad service's listener under its second name.
package com.google.android.gms.ads;

public class a_2 extends a {
}
