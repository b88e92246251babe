// Stand-in for the analytics service's screen view builder under its second name.
package com.google.android.gms.analytics;

public class l extends o {
}
